package app.auth;

/** Base64 decoding a quantum at a time, for readers that walk the text themselves. */
public final class Base64Codec {
    /** Marks in {@link #decodeTable}: padding, white space, a byte that is no Base64 at all. */
    static final byte PADDING = -1;
    static final byte WHITE_SPACE = -5;
    static final byte INVALID = -9;

    /** For each byte value: its 6-bit value, or one of the marks above. */
    public static final byte[] decodeTable = new byte[256];

    static {
        java.util.Arrays.fill(decodeTable, INVALID);
        for (int i = 0; i < 26; i++) {
            decodeTable['A' + i] = (byte) i;
            decodeTable['a' + i] = (byte) (26 + i);
        }
        for (int i = 0; i < 10; i++) {
            decodeTable['0' + i] = (byte) (52 + i);
        }
        decodeTable['+'] = 62;
        decodeTable['/'] = 63;
        decodeTable['='] = PADDING;
        decodeTable[' '] = WHITE_SPACE;
        decodeTable['\t'] = WHITE_SPACE;
        decodeTable['\n'] = WHITE_SPACE;
        decodeTable['\r'] = WHITE_SPACE;
        decodeTable['\f'] = WHITE_SPACE;
    }

    private Base64Codec() {
    }

    /**
     * Decodes four Base64 characters into up to three bytes at {@code destOffset}; returns how many were written
     * (fewer when the quantum ends in padding).
     */
    public static int decodeQuad(byte[] source, byte[] dest, int destOffset, int sourceOffset) {
        int a = decodeTable[source[sourceOffset] & 255];
        int b = decodeTable[source[sourceOffset + 1] & 255];
        if (source[sourceOffset + 2] == '=') {
            dest[destOffset] = (byte) ((a << 2) | (b >>> 4));
            return 1;
        }
        int c = decodeTable[source[sourceOffset + 2] & 255];
        if (source[sourceOffset + 3] == '=') {
            dest[destOffset] = (byte) ((a << 2) | (b >>> 4));
            dest[destOffset + 1] = (byte) ((b << 4) | (c >>> 2));
            return 2;
        }
        int d = decodeTable[source[sourceOffset + 3] & 255];
        dest[destOffset] = (byte) ((a << 2) | (b >>> 4));
        dest[destOffset + 1] = (byte) ((b << 4) | (c >>> 2));
        dest[destOffset + 2] = (byte) ((c << 6) | d);
        return 3;
    }
}
