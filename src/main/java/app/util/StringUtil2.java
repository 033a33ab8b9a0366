/*
 * Static string helpers: one appends to a caller's builder, the other XOR-decodes strings against
 * a lazily built key table.
 */
package app.util;

public abstract class StringUtil2 {

    /**
     * The builder is changed in place and keeps earlier content, so builder "ab" with s "c" and c
     * 'd' returns "abcd".
     */
    public static String appendChar(StringBuilder builder, String s, char c) {
        return builder.append(s).append(c).toString();
    }

    public static char[] keyTable;

    public static String xorDecode(String enc) {
        // The key table is built once, on first use.
        if (keyTable == null) {
            keyTable = new char[0x7FFF];
            int key = 3;
            for (int x = 0; x < keyTable.length; x++) {
                key = (key + (key ^ x) + 97) % 63;
                keyTable[x] = (char) key;
            }
        }

        char[] decChars = new char[enc.length()];
        char[] encChars = enc.toCharArray();

        for (int i = 0; i < enc.length(); i++) {
            decChars[i] += encChars[i] ^ keyTable[i];
        }

        return new String(decChars);
    }
}
