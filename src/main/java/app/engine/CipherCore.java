package app.engine;

import app.cipher.BlockCipher;
import app.codec.ByteCopy;

import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.params.KeyParameter;

/** The AES block cipher (encrypting) under FeedbackModeCipher, on BouncyCastle's AES engine. */
public final class CipherCore implements BlockCipher {

    private final org.bouncycastle.crypto.BlockCipher engine = AESEngine.newInstance();

    @Override
    public int getBlockSize() {
        return engine.getBlockSize();
    }

    @Override
    public void reset() {
        engine.reset();
    }

    @Override
    public void init(ByteCopy key) {
        engine.init(true, new KeyParameter(key.data));
    }

    @Override
    public int processBlock(int inOffset, byte[] input, byte[] output) {
        return engine.processBlock(input, inOffset, output, 0);
    }
}
