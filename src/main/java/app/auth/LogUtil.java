package app.auth;

import com.netflix.mediaclient.Log;

/** Debug log of the message layer's stores. */
public final class LogUtil {
    private LogUtil() {
    }

    public static void log(String message) {
        Log.debug(LogUtil.class.getSimpleName(), message);
    }
}
