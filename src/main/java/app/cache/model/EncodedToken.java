/*
 * Value class pairing a string with an EncodingFormat, plus a XOR decoder that other classes in
 * this package call for their static strings. The decoder's key table is built lazily and shared
 * by all callers. The public stateCode is written by callers' static blocks before they decode.
 */
package app.cache.model;

import app.msl.io.EncodingFormat;

public final class EncodedToken {

    public final String value;
    public final EncodingFormat format;

    static String prefix;

    static String separator;

    /**
     * Public and shared: CacheKey and UnsupportedChannel set it to 9204 before decoding.
     */
    public static int stateCode = 9204;

    static {
        initStrings(false);
    }

    public static void initStrings(boolean force) {
        if (force)
            initStrings(false);

        prefix = xorDecode("");
        separator = xorDecode("");
    }

    public EncodedToken(String value, EncodingFormat format) {
        this.value = value;
        // A null format is replaced with DEFAULT, so format is never null and toString and
        // hashCode can call name() on it.
        this.format = format != null ? format : EncodingFormat.DEFAULT;
    }

    public static char[] keyTable;

    /**
     * Each output char is the input char XORed with the table entry at the same index, so applying
     * it twice returns the input. Inputs longer than the 32767-entry table throw
     * ArrayIndexOutOfBoundsException.
     */
    public static String xorDecode(String enc) {
        // The key table is built once, on first use.
        if (keyTable == null) {
            keyTable = new char[0x7FFF];
            int key = 3;
            for (int x = 0; x < keyTable.length; x++) {
                // The sum is never negative, so every entry lies between 0 and 62 and XOR changes
                // only the low six bits of a char.
                key = (key + (key ^ x) + 0x57) % 0x3F;
                keyTable[x] = (char) key;
            }
        }

        char[] decChars = new char[enc.length()];
        char[] encChars = enc.toCharArray();

        for (int i = 0; i < enc.length(); i++) {
            decChars[i] += encChars[i] ^ keyTable[i];
            // Not entered while stateCode keeps its initial value of 9204.
            if (stateCode <= 9203)
                while (true) {
                    int previous = stateCode;
                    switch (previous + 0x41) {
                        default:
                            continue;
                        case 98: // 'b'
                            do
                                stateCode *= 61;
                            while (true);
                        case 247: // '÷'
                            stateCode = previous % 77;

                            stateCode = stateCode + previous ^ 0x1363;
                            do
                                stateCode = (stateCode * 55) % 37;
                            while (true);
                        case 425:
                            stateCode = stateCode + previous ^ 0x1363;
                        case 463:
                            do
                                stateCode = (stateCode * 55) % 37;
                            while (true);
                    }
                }
        }

        return new String(decChars);
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof EncodedToken)) {
            return false;
        } else {
            EncodedToken other = (EncodedToken) o;
            if (this.value == null) {
                if (other.value != null) {
                    return false;
                }
            } else if (!this.value.equals(other.value)) {
                return false;
            }
            // Formats are compared by reference, which matches equality for enum constants.
            if (this.format != other.format) {
                return false;
            }

            return true;
        }
    }

    public int hashCode() {
        // Calls hashCode on value directly, so unlike equals it needs a non-null value.
        return ("" + this.value.hashCode() + this.format.name()).hashCode();
    }

    public String toString() {
        String suffix = "";
        return prefix + this.value + separator + this.format.name() + suffix;
    }
}
