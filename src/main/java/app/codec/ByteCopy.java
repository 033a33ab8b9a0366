package app.codec;

/**
 * Holds a copy of the leading part of a byte array.
 */
public final class ByteCopy {

    /** Copied bytes. */
    public final byte[] data;

    /** Shared de-obfuscation table – built lazily on first use. */
    public static char[] decodeTable;

    /**
     * Copies {@code length} bytes from {@code src} into the buffer.
     *
     * @param src    source array
     * @param length number of bytes to copy
     */
    public ByteCopy(byte[] src, int length) {
        data = new byte[length];
        System.arraycopy(src, 0, data, 0, length);
    }

    /**
     * Decodes {@code encoded} by XOR-ing each character with the table entry
     * at the same position. The table is built once from a running state that
     * starts at 3 and is stepped as {@code (state + (state ^ pos) + 119) % 63}.
     *
     * @param encoded obfuscated string
     * @return plain text
     */
    public static String decode(String encoded) {
        if (decodeTable == null) {
            char[] tbl = new char[32767];
            int state = 3;
            int pos = 0;
            while (pos < 32767) {
                state += state ^ pos;
                state = state + 119;
                state = state % 63;
                tbl[pos] = (char) state;
                pos++;
            }
            decodeTable = tbl;
        }

        char[] out = new char[encoded.length()];
        char[] chars = encoded.toCharArray();

        int i = 0;
        while (i < encoded.length()) {
            out[i] += (char) (chars[i] ^ decodeTable[i]);
            i++;
        }

        return new String(out);
    }

}
