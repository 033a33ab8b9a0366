/*
 * Decodes a string by XORing each character with a table that is built on first use, indexed by
 * the character's position. It works like DrmIdentity.decodeString, but the additive constant
 * differs, so the two tables differ and a string prepared for one decoder is not valid input for
 * the other.
 */
package app.http;

public final class StringDecoder {

    public static char[] decodeTable;

    public static String decodeString(String source) {
        // The XOR key table is built once on first use.
        if (decodeTable == null) {
            decodeTable = new char[32767];
            int state = 3;
            for (int i = 0; i < 32767; i++) {
                // Each entry depends on the previous state and its index, reduced modulo 63, so
                // every value lies between 0 and 62.
                state = (state + (state ^ i) + 46) % 63;
                decodeTable[i] = (char) state;
            }
        }
        char[] result = new char[source.length()];
        char[] input = source.toCharArray();
        for (int i = 0; i < source.length(); i++) {
            // result starts zeroed, so adding the XOR result is the same as assigning it.
            result[i] = (char) (result[i] + (input[i] ^ decodeTable[i]));
        }
        return new String(result);
    }
}
