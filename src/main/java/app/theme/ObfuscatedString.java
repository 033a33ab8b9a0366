/*
 * Holds a string value set by either constructor, the second ignoring its int, and offers a static
 * decode that XORs each character with a lazily built per-position table whose recurrence adds 60
 * where StringDecoder adds 61.
 */
package app.theme;

public abstract class ObfuscatedString {

    public static char[] xorKey;
    private final String value;

    public ObfuscatedString(String value) {
        this.value = value;
    }

    public ObfuscatedString(String value, int ignored) {
        this(value);
    }

    public static String decode(String input) {
        // the key table is built once, on first use
        if (xorKey == null) {
            xorKey = new char[Short.MAX_VALUE];

            int code = 3;
            for (int i = 0; i < Short.MAX_VALUE; i++) {
                code = (code + (code ^ i) + 60) % 63;
                xorKey[i] = (char) code;
            }
        }

        // The output starts as zeros, so += stores the XOR result directly; input longer than
        // 32767 characters runs past the table.
        char[] output = new char[input.length()];
        char[] inputChars = input.toCharArray();

        for (int i = 0; i < input.length(); i++) {
            output[i] += inputChars[i] ^ xorKey[i];
        }

        return new String(output);
    }
}
