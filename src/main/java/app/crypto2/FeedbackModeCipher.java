/*
 * Chains 16-byte blocks through a wrapped block cipher in the cipher-block-chaining pattern. When
 * encrypting, each input block is XORed into the feedback register, the register is encrypted, and
 * the resulting ciphertext becomes the next register. In the other path, the incoming block is
 * saved, decrypted by the wrapped cipher and XORed with the register, and then the saved block
 * becomes the register. init calls reset before keying the wrapped cipher, so each init restarts
 * the chain from initialVector with a cleared scratch buffer.
 */
package app.crypto2;

import app.cipher.BlockCipher;
import app.codec.ByteCopy;
import app.engine.CipherCore;

import org.bouncycastle.crypto.DataLengthException;

public final class FeedbackModeCipher implements BlockCipher {
    static String lengthErrorMessage;
    public static char[] xorTable;
    public final BlockCipher cipher;
    public final int blockSize;
    public final byte[] initialVector;
    /**
     * Holds the previous ciphertext block, or the IV after reset; the encrypting path XORs
     * plaintext into it in place.
     */
    public byte[] feedbackRegister;
    public byte[] scratchBuffer;
    public boolean encrypting;

    static {
        initStrings(false);
    }

    @Override
    public final int getBlockSize() {
        return cipher.getBlockSize();
    }

    @Override
    public final void reset() {
        System.arraycopy(initialVector, 0, feedbackRegister, 0, initialVector.length);
        for (int i = 0; i < scratchBuffer.length; i++) {
            scratchBuffer[i] = 0;
        }
        cipher.reset();
    }

    @Override
    public final void init(ByteCopy key) {
        this.encrypting = true;
        reset();
        cipher.init(key);
    }

    @Override
    public final int processBlock(int inOffset, byte[] input, byte[] output) {
        int result;
        if (encrypting) {
            // Only the input is checked for blockSize bytes from inOffset; the ciphertext is read
            // back from output starting at index 0.
            if (inOffset + blockSize > input.length) {
                throw new DataLengthException(lengthErrorMessage);
            }
            for (int i = 0; i < blockSize; i++) {
                feedbackRegister[i] ^= input[inOffset + i];
            }
            result = cipher.processBlock(0, feedbackRegister, output);
            byte[] tmp = feedbackRegister;
            // The ciphertext left in output becomes the chaining value for the next block;
            // tmp.length is 16, the same as blockSize.
            System.arraycopy(output, 0, tmp, 0, tmp.length);
        } else {
            if (inOffset + blockSize > input.length) {
                throw new DataLengthException(lengthErrorMessage);
            }
            // The ciphertext is set aside before decryption so it can still become the next
            // chaining value even if the wrapped cipher overwrites input.
            System.arraycopy(input, inOffset, scratchBuffer, 0, blockSize);
            result = cipher.processBlock(inOffset, input, output);
            for (int i = 0; i < blockSize; i++) {
                output[i] ^= feedbackRegister[i];
            }
            byte[] tmp = feedbackRegister;
            // Swapping the arrays instead of copying them makes the saved ciphertext the new
            // register and reuses the old register array as the next scratch buffer.
            feedbackRegister = scratchBuffer;
            scratchBuffer = tmp;
        }
        return result;
    }

    public FeedbackModeCipher(CipherCore cipherCore) {
        this.cipher = cipherCore;
        this.blockSize = 16;
        this.initialVector = new byte[16];
        this.feedbackRegister = new byte[16];
        this.scratchBuffer = new byte[16];
    }

    public static void initStrings(boolean recursive) {
        if (recursive)
            initStrings(false);

        lengthErrorMessage = decodeString("");
    }

    public static String decodeString(String encoded) {
        // The key table is built once and then XORed with each character.
        if (xorTable == null) {
            // The table is built on the first call only; each entry falls in 0..62 because of the
            // modulo, and input character i is XORed with entry i.
            xorTable = new char[32767];
            int i = 3;

            for (int j = 0; j < xorTable.length; ++j) {
                i = i + (i ^ j) + 32;
                i %= 63;
                xorTable[j] = (char) i;
            }
        }

        char[] decoded = new char[encoded.length()];
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < encoded.length(); ++i) {
            decoded[i] += (char) (chars[i] ^ xorTable[i]);
        }
        return new String(decoded);
    }

}
