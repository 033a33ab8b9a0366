/*
 * Provides the decode routine that the retry classes use for their static strings. Each input char
 * is XORed with the entry at the same index of a table built on the first call and cached in
 * decodeTable.
 */
package app.retry;

public final class XorStringDecoder implements TaskSink {
    public static char[] decodeTable;

    // XOR-decodes an obfuscated string against a generated key table.
    public static String decode(String input) {
        char[] out = new char[input.length()];

        if (decodeTable == null) {
            decodeTable = new char[Short.MAX_VALUE];

            char x = 3;
            for (int idx = 0; idx < Short.MAX_VALUE; ++idx) {
                // Each step folds the previous value and the index into the next value modulo
                // 0x3f, so entries lie in 0..62; inputs must be shorter than the 32767-entry
                // table.
                x = (char) ((x + (x ^ idx) + 0x78) % 0x3f);
                decodeTable[idx] = x;
            }
        }

        char[] encrypted = input.toCharArray();

        for (int idx = 0; idx < input.length(); ++idx) {
            out[idx] += encrypted[idx] ^ decodeTable[idx];
        }

        return new String(out);
    }
}
