package app.mac;

import app.crypto.HmacEngine;
import digest.BlockDigest;
import digest.Sha1Digest;

import org.bouncycastle.crypto.DataLengthException;

/**
 * HKDF output block generator: each block is computed by an HMAC keyed with the
 * pseudorandom key over the previous block, the info buffer and a one-byte counter.
 */
public final class CbcMac {

    public static char[] decodeTable;

    public final HmacEngine cipher;
    public final int blockSize;
    public byte[] buffer;
    public byte[] block;
    public int position;

    static String errorMessage;

    static {
        initErrorMessage(false);
    }

    /**
     * Computes the next output block into {@link #block}.
     * Throws once the block counter would exceed 255.
     */
    public void finish() {
        int blockCounter = (position / blockSize) + 1;

        if (blockCounter >= 256) {
            throw new DataLengthException(errorMessage);
        }
        if (position != 0) {
            ((BlockDigest) cipher.digest).update(block, 0, blockSize);
        }

        ((BlockDigest) cipher.digest).update(buffer, 0, buffer.length);
        ((BlockDigest) cipher.digest).update((byte) blockCounter);

        cipher.doFinal(block);
    }

    public CbcMac(Sha1Digest sha1Digest) {

        this.cipher = new HmacEngine(sha1Digest);
        this.blockSize = 20;
    }

    public static String decodeText(String textValue) {
        if (decodeTable == null) {
            decodeTable = new char[32767];
            int seed = 3;

            for (int i = 0; i < 32767; i++) {

                seed = ((seed ^ i) + seed + 64) % (18 * 3 + 9);
                decodeTable[i] = (char) seed;
            }
        }
        char[] buffer = new char[textValue.length()];
        int position = 0;

        char[] charArray = textValue.toCharArray();
        for (char c : charArray) {
            buffer[position] = (char) (c ^ decodeTable[position]);
            position++;

            if (position >= textValue.length()) {
                break;
            }
        }

        return new String(buffer);
    }

    public static void initErrorMessage(boolean loopRestart) {
        if (loopRestart) {
            initErrorMessage(false);
        }
        errorMessage = decodeText("");
    }
}
