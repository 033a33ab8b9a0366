/*
 * Holds a Compose composition local for the design Theme, defaulting to Theme.DEFAULT. It also
 * carries the same XOR decoder scheme with its own key table and offset.
 */
package theme;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import com.netflix.hawkins.consumer.tokens.Theme;

public abstract class ThemeLocals {

    /**
     * Static locals do not track reads, so providing a new theme recomposes the whole subtree
     * under the provider. Readers with no provider get defaultTheme().
     */
    public static final ProvidableCompositionLocal<Theme> themeLocal = CompositionLocalKt.staticCompositionLocalOf(ThemeLocals::defaultTheme);

    public static final Theme defaultTheme() {
        return Theme.DEFAULT;
    }

    public static char[] keyTable;

    public static String xorDecode(String enc) {
        // The key table is built once, on first use.
        if (keyTable == null) {
            keyTable = new char[0x7FFF];
            int key = 3;
            for (int x = 0; x < keyTable.length; x++) {
                key = (key + (key ^ x) + 0x48) % 0x3F;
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
