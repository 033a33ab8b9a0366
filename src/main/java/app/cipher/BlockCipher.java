package app.cipher;

import app.codec.ByteCopy;

/** A block cipher working on one block at a time (FeedbackModeCipher and the cipher it chains). */
public interface BlockCipher {

    int getBlockSize();

    void reset();

    void init(ByteCopy key);

    /** Processes one block of {@code input} from {@code inOffset} into {@code output} at 0; returns the block size. */
    int processBlock(int inOffset, byte[] input, byte[] output);
}
