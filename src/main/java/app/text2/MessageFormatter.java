/*
 * Wraps an ICU MessageFormat built from one pattern and fills it from named arguments held in an
 * insertion-ordered map. Callers add entries to arguments, then call format or toString. If
 * formatting fails, the pattern and arguments are logged, and the error is either rethrown or
 * answered with the raw pattern. The static format helper hands a resource id, a context and
 * name/value pairs to the companion.
 */
package app.text2;

import app.text.StringDecoder;
import android.icu.text.MessageFormat;

import com.netflix.mediaclient.Log;

import java.util.LinkedHashMap;
import java.util.MissingResourceException;

public final class MessageFormatter {
    public static final MessageFormatterCompanion Companion = new MessageFormatterCompanion(null);

    public final String pattern;

    public final MessageFormat formatter;

    /**
     * Keys match the pattern's named placeholders; LinkedHashMap keeps insertion order, so the
     * logged arguments appear in the order they were added.
     */
    public final LinkedHashMap<String, Object> arguments;

    static {
        new MessageFormatter(StringDecoder.decode(""));
    }

    public MessageFormatter(String pattern) {
        this.pattern = pattern;
        this.formatter = new MessageFormat(pattern);
        this.arguments = new LinkedHashMap<>();
    }

    @SafeVarargs
    public static String format(int resId, android.content.Context context, kotlin.Pair<String, ?>... args) {
        return Companion.format(resId, context, args);
    }

    public final String format() {
        try {
            return formatter.format(arguments);
        } catch (Throwable e) {
            String message = "Failed to string string:\n                                unformattedString = " + pattern
                    + "\n                                args = " + arguments;
            Log.error(StringDecoder.decode(""), message);
            // Bad patterns and missing resources are rethrown; anything else falls back to the raw pattern.
            if (e instanceof IllegalArgumentException || e instanceof MissingResourceException) {
                throw e;
            }
            return pattern;
        }
    }

    @Override
    public final String toString() {
        return format();
    }
}
