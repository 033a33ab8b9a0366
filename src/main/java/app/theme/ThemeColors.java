package app.theme;

import com.netflix.hawkins.consumer.tokens.Theme;
import com.netflix.hawkins.consumer.tokens.Token;

import kotlin.Pair;
import kotlin.TuplesKt;

/**
 * Provides a per-position XOR string decoder whose lazy key table uses the constant 96 in its
 * recurrence, and a helper that pairs a Theme with a color token built from four channel ints.
 */
public abstract class ThemeColors {

    public static char[] xorKey;

    public static String decode(String input) {
        // the key table is built once, on first use
        if (xorKey == null) {
            xorKey = new char[Short.MAX_VALUE];

            int code = 3;
            for (int i = 0; i < Short.MAX_VALUE; i++) {
                code = (code + (code ^ i) + 96) % 63;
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

    /**
     * The arguments go to Token.Color.z1_2 in red, green, blue, alpha order, and the theme is the
     * Pair's first element.
     */
    public static Pair themeColorPair(int red, int green, int blue, int alpha, Theme theme) {
        return TuplesKt.to(theme, new Token.Color.z1_2(red, green, blue, alpha));
    }
}
