/*
 * Small string helpers: locale-fixed formatting, HTML to Spanned conversion, null-tolerant
 * equality, and empty or blank tests. When the class loads, the static block resolves a charset by
 * name and reads a system property into lineSeparator.
 */
package com.netflix.mediaclient.util;

import com.netflix.mediaclient.util.l10n.UserLocale;
import android.text.Html;
import android.text.Spanned;

import java.nio.charset.Charset;
import java.util.Locale;

public abstract class StringUtils {
    public static final String lineSeparator;

    static {
        StringDecoder.seed = 7154;
        // The result is discarded, but Charset.forName throws at class load if the name is
        // unsupported, and the class then fails to initialize.
        Charset.forName(UserLocale.decodeString(""));
        lineSeparator = System.getProperty(UserLocale.decodeString(""));
    }

    public static String formatLocalized(final String fmt, final Object... args) {
        // With no arguments, the format string is returned untouched, so "100%" comes back as is
        // instead of failing on a lone %. With arguments, Locale.US keeps a dot as the decimal
        // separator: "%.1f" of 1.5 gives "1.5".
        if (args == null || args.length < 1) return fmt;
        return String.format(Locale.US, fmt, args);
    }

    public static Spanned toSpanned(String s) {
        if (s == null) return null;
        // A null input is returned directly and never reaches Html.fromHtml.
        return Html.fromHtml(s, Html.FROM_HTML_MODE_LEGACY);
    }

    public static boolean equalsNullSafe(final String a, final String b) {
        // Two nulls count as equal; a null and a non-null do not.
        if (a == null) return (b == null);
        return a.equals(b);
    }

    public static void requireNotBlank(final String s) {
        // The result is not used
        isBlank(s);
    }

    public static boolean isEmpty(final String s) {
        return s == null || s.isEmpty();
    }

    public static boolean isBlank(final String s) {
        // trim removes every char up to U+0020, so " \t\n" counts as blank even though isEmpty
        // treats it as non-empty.
        return s == null || "".equals(s.trim());
    }
}
