/*
 * A retry condition that is satisfied once more than a fixed number of milliseconds has passed
 * since the start time the caller passes in. Time is measured with SystemClock.elapsedRealtime,
 * which wall-clock changes do not affect. Each call logs the elapsed time and the limit under the
 * owning controller's tag.
 */
package app.retry;

import android.os.SystemClock;

import com.netflix.mediaclient.Log;

import app.conditions.RetryCondition;

public class ElapsedTimeCondition implements RetryCondition {
    final RetryController owner;
    private final long timeoutMillis;
    static String expiredSuffix;
    static String activeSuffix;
    static String elapsedPrefix;

    @Override
    public boolean isSatisfied(int i, long j) {
        // j must be on the elapsedRealtime time base; RetryController passes its startTime here.
        long elapsed = SystemClock.elapsedRealtime() - j;
        // The test is strict: with timeoutMillis 5000, 5000 ms elapsed gives false and 5001 gives
        // true.
        if (elapsed > timeoutMillis) {
            Log.d(owner.tag, new StringBuilder(elapsedPrefix).append(elapsed).append(expiredSuffix).append(timeoutMillis).toString());
            return true;
        } else {
            Log.d(owner.tag, new StringBuilder(elapsedPrefix).append(elapsed).append(activeSuffix).append(timeoutMillis).toString());
            return false;
        }
    }

    public ElapsedTimeCondition(RetryController controller, long msec) {
        this.owner = controller;
        this.timeoutMillis = msec;
    }

    // Decodes the obfuscated string constants.
    public static void initStrings(boolean z) {
        if (z) initStrings(false);
        expiredSuffix = XorStringDecoder.decode("");
        activeSuffix = XorStringDecoder.decode("");
        elapsedPrefix = XorStringDecoder.decode("");
    }

    static {
        initStrings(false);
    }
}
