package digest;

import app.codec2.Memoable;
import hash.HashBase;

/**
 * Base of a word-oriented message digest (Sha1Digest): gathers input bytes into 4-byte words,
 * hands each full word to {@link #processWord(byte[], int)} and counts the bytes taken in.
 */
public abstract class BlockDigest implements HashBase, Memoable {

    public final byte[] xBuf = new byte[4];
    public int xBufOff;
    public long byteCount;

    protected BlockDigest() {
    }

    protected BlockDigest(BlockDigest other) {
        copyBaseState(other);
    }

    /** Takes over the buffered word and byte count of another digest. */
    public final void copyBaseState(BlockDigest other) {
        System.arraycopy(other.xBuf, 0, xBuf, 0, other.xBuf.length);
        xBufOff = other.xBufOff;
        byteCount = other.byteCount;
    }

    public final void update(byte in) {
        xBuf[xBufOff++] = in;
        if (xBufOff == xBuf.length) {
            processWord(xBuf, 0);
            xBufOff = 0;
        }
        byteCount++;
    }

    public final void update(byte[] in, int inOff, int len) {
        // fill the current word
        int i = 0;
        if (xBufOff != 0) {
            while (i < len) {
                xBuf[xBufOff++] = in[inOff + i++];
                if (xBufOff == 4) {
                    processWord(xBuf, 0);
                    xBufOff = 0;
                    break;
                }
            }
        }

        // process whole words
        int limit = len - 3;
        for (; i < limit; i += 4) {
            processWord(in, inOff + i);
        }

        // load in the remainder
        while (i < len) {
            xBuf[xBufOff++] = in[inOff + i++];
        }

        byteCount += len;
    }

    public abstract void processWord(byte[] in, int inOff);
}
