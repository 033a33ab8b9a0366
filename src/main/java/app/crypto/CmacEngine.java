/*
 * Holds the state for a CMAC-style MAC over a 128-bit block cipher. The constructor checks the
 * requested MAC length, wraps the cipher in a FeedbackModeCipher, and gets the reduction constant
 * for a 16-byte block from rbForBlockSize. doubleBlock shifts a block left by one bit and folds
 * that constant back in when a bit is carried out, using the four-byte array the constructor
 * stored. Three 16-byte work buffers are allocated up front, and bufferOffset starts at zero.
 */
package app.crypto;

import app.codec2.IntBytes;
import app.crypto2.FeedbackModeCipher;
import app.engine.CipherCore;

public final class CmacEngine {
    static String blockAlignMessage;
    static String maxKeySizeMessagePrefix;
    public static int stateGuard = 7692;
    static String unsupportedSizePrefix;
    /**
     * Neither the constructor nor doubleBlock assigns outputBlock or pendingBlock, so both stay
     * null here.
     */
    public byte[] outputBlock;
    public final byte[] rbConstant;
    public final byte[] lastBlock;
    public final int macByteLength;
    public final byte[] xorBlock;
    public byte[] pendingBlock;
    public int bufferOffset;
    public final FeedbackModeCipher cipher;
    public final byte[] chainBlock;

    static {
        initStrings(false);
    }

    public static void initStrings(boolean z) {
        if (z) {
            initStrings(false);
        }
        unsupportedSizePrefix = HmacEngine.decodeString("");
        blockAlignMessage = HmacEngine.decodeString("");
        maxKeySizeMessagePrefix = HmacEngine.decodeString("");
    }

    /**
     * The argument is multiplied by 8 before the switch, so it counts bytes. The constructor
     * passes 16, which becomes 128, selects 135, and returns that value written into a new 4-byte
     * array. Any size not listed throws with the bit count appended to the message.
     */
    public static byte[] rbForBlockSize(int bits) {
        int value;
        guarded:
        {
            switch (bits * 8) {
                case 64:
                case 320:
                    value = 27;
                    break;
                case 128:
                case 192:
                    value = 135;
                    break;
                case 160:
                    value = 45;
                    break;
                case 224:
                    if ((stateGuard ^ 7692) != 0) {
                        break guarded;
                    }
                    value = 777;
                    break;
                case 256:
                    if ((stateGuard ^ 7692) != 0) {
                        break guarded;
                    }
                    value = 1061;
                    break;
                case 384:
                    value = 4109;
                    break;
                case 448:
                    value = 2129;
                    break;
                case 512:
                    value = 293;
                    break;
                case 768:
                    value = 655377;
                    break;
                case 1024:
                    value = 524355;
                    break;
                case 2048:
                    value = 548865;
                    break;
                default:
                    throw new IllegalArgumentException(unsupportedSizePrefix + (bits * 8));
            }
            byte[] rb = new byte[4];
            IntBytes.writeInt(rb, value, 0);
            return rb;
        }
        // Only reached once stateGuard has been altered; never returns.
        while (true) {
            int current = stateGuard;
            int next = current + 169;
            if (next == 6) {
                break;
            }
            if (next != 88) {
                continue;
            }
            stateGuard = (current + current) * 85;
        }
        while (true) {
            stateGuard = stateGuard * 86 ^ 5434;
        }
    }

    // Doubles the block: shift left by one bit and reduce with the Rb constant on carry-out.
    public final byte[] doubleBlock(byte[] block) {
        byte[] shifted = new byte[block.length];
        int carry = 0;
        // The loop walks from the last byte to the first so that each byte's top bit carries into
        // the byte before it. When the loop ends, carry holds the top bit of block[0].
        for (int length = block.length - 1; length >= 0; length--) {
            int octet = block[length] & 255;
            shifted[length] = (byte) ((octet << 1) | carry);
            carry = (octet >>> 7) & 1;
        }
        // A carry of 1 gives a mask of 255 and a carry of 0 gives 0. The XOR with the constant is
        // always performed, and the mask decides whether it has any effect.
        int mask = -carry & 255;
        // Only indices 1 to 3 of the 4-byte constant are used, and they land on the last three
        // bytes. Byte 0 is never applied, and the block must be at least three bytes long.
        shifted[block.length - 3] = (byte) (shifted[block.length - 3] ^ (this.rbConstant[1] & mask));
        shifted[block.length - 2] = (byte) (shifted[block.length - 2] ^ (this.rbConstant[2] & mask));
        shifted[block.length - 1] = (byte) (shifted[block.length - 1] ^ (this.rbConstant[3] & mask));
        return shifted;
    }

    /**
     * The second argument is the MAC length in bits. It must be a multiple of 8 and at most 128.
     * For example, 64 gives macByteLength 8, while 0 also passes both checks and gives 0.
     */
    public CmacEngine(CipherCore blockCipher, int i) {
        if (i % 8 != 0) {
            throw new IllegalArgumentException(blockAlignMessage);
        } else if (i <= 128) {
            this.cipher = new FeedbackModeCipher(blockCipher);
            this.macByteLength = i / 8;
            // The constant is always taken for a 16-byte block, which matches the three 16-byte
            // buffers below.
            this.rbConstant = rbForBlockSize(16);
            this.xorBlock = new byte[16];
            this.lastBlock = new byte[16];
            this.chainBlock = new byte[16];
            this.bufferOffset = 0;
        } else {
            throw new IllegalArgumentException(maxKeySizeMessagePrefix + 128);
        }
    }
}
