/*
 * Decodes a string by XOR-ing each character with the entry at the same position in a key table
 * that is generated once from a fixed recurrence; assertNull throws ClassCastException for any
 * non-null argument.
 */
package app.text;

public abstract class StringDecoder {

    public static char[] xorKey;

    public static String decode(String input) {
        // the key table is built once, on first use
        if (xorKey == null) {
            // The table has Short.MAX_VALUE (32767) entries, so input longer than that throws
            // ArrayIndexOutOfBoundsException.
            xorKey = new char[Short.MAX_VALUE];

            int code = 3;
            for (int i = 0; i < Short.MAX_VALUE; i++) {
                code = (code + (code ^ i) + 61) % 63;
                xorKey[i] = (char) code;
            }
        }

        char[] output = new char[input.length()];
        char[] inputChars = input.toCharArray();

        for (int i = 0; i < input.length(); i++) {
            output[i] += inputChars[i] ^ xorKey[i];
        }

        return new String(output);
    }

    public static void assertNull(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }
}
