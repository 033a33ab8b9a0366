/*
 * Finds the Activity behind a Context and reports whether it is finishing or destroyed. It also
 * compares the device build fingerprint with a stored value. The static block fills both string
 * fields through initStrings before any method runs, so isExpectedFingerprint and the error
 * message in isActivityGone can rely on them being set.
 */
package com.netflix.mediaclient.util;

import com.netflix.mediaclient.util.l10n.UserLocale;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;

public abstract class ActivityUtils {
    static String expectedFingerprint;
    static String errorPrefix;

    static {
        StringDecoder.seed = 7154;
        initStrings(false);
    }

    /**
     * Unwraps ContextWrapper layers recursively until an Activity appears. A null base, a wrapper
     * that is its own base, or any other kind of Context yields null.
     */
    public static Object unwrapActivity(final Context context) {
        if (context instanceof Activity) return (Activity)context;

        if (context instanceof ContextWrapper) {
            final Context baseContext = ((ContextWrapper)context).getBaseContext();

            // Stops the recursion when a wrapper returns itself as its base, which would otherwise
            // loop forever.
            if (baseContext != context) return unwrapActivity(baseContext);
        }

        return null;
    }

    public static boolean isExpectedFingerprint() {
        return TextUtils.equals(expectedFingerprint, android.os.Build.FINGERPRINT);
    }

    /** Whether list controllers build on the main thread: so on the expected build fingerprint. */
    public static boolean useMainThreadHandler() {
        return isExpectedFingerprint();
    }

    public static void initStrings(boolean init) {
        if (init) initStrings(false);
        expectedFingerprint = UserLocale.decodeString("");
        errorPrefix = UserLocale.decodeString("");
    }

    public static boolean isActivityGone(Context activity) {
        final Activity act;
        if (activity == null) return true;
        else if (activity instanceof Activity) act = (Activity)activity;
        else act = (Activity)unwrapActivity(activity);
        if (act == null) {
            // A non-null Context with no Activity underneath, such as the application context,
            // throws here instead of counting as gone.
            throw new IllegalArgumentException(errorPrefix + activity);
        }
        return (act.isFinishing() || act.isDestroyed());
    }
}
