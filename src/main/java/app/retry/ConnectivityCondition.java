/*
 * A retry condition tied to a ConnectivitySource. isSatisfied logs and returns false when the
 * source has no current value, and it also returns false otherwise, so this condition alone never
 * lets a retry start. Its log strings are static fields filled at class load via
 * XorStringDecoder.decode.
 */
package app.retry;

import com.netflix.mediaclient.Log;

import app.conditions.RetryCondition;

public final class ConnectivityCondition implements RetryCondition {
    public final ConnectivitySource source;
    public final TaskSink sink;

    public ConnectivityCondition(ConnectivitySource src, XorStringDecoder sink) {
        this.source = src;
        this.sink = sink;
    }

    @Override
    public final boolean isSatisfied(int i, long j) {
        if (source.current() == null) {
            Log.d(noSourceMessage, retryMessage);
            return false;
        }
        // The result is unused; a null sink throws NullPointerException here.
        sink.getClass();
        return false;
    }

    static String noSourceMessage;
    static String retryMessage;

    // Decodes the obfuscated string constants.
    public static void initStrings(boolean z) {
        if (z) initStrings(false);
        noSourceMessage = XorStringDecoder.decode("");
        retryMessage = XorStringDecoder.decode("");
    }

    static {
        initStrings(false);
    }
}
