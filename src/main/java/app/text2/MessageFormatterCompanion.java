package app.text2;

import android.content.Context;

import kotlin.Pair;
import locale.LocaleConfigurations;

/** Formats a string resource, in the screens' language, with named arguments. */
public final class MessageFormatterCompanion {
    public MessageFormatterCompanion(Object marker) {
    }

    @SafeVarargs
    public final String format(int resId, Context context, Pair<String, ?>... args) {
        MessageFormatter formatter = new MessageFormatter(LocaleConfigurations.localize(context).getString(resId));
        for (Pair<String, ?> arg : args) {
            formatter.arguments.put(arg.getFirst(), arg.getSecond());
        }
        return formatter.format();
    }
}
