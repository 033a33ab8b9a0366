/*
 * Computes a session clock value by adding the wall-clock time passed since a stored check point
 * to a stored start time. Both values are loaded lazily from preferences on the first call, or
 * after reset, through the shared context holder. They stay in static fields shared by every
 * caller.
 */
package com.netflix.mediaclient.util;

import com.netflix.mediaclient.util.l10n.UserLocale;
import android.content.Context;

import com.netflix.mediaclient.Log;

import app.agent.ContextHolder;

/**
 * Provides the clock mechanism to use for session-related clock times.
 */
public abstract class SessionClock {
    /**
     * Zero means not loaded yet; getElapsedTime tries to reload both fields while it stays zero.
     */
    public static long startTime;
    public static long lastCheckTime;
    static String startTimeKey;
    static String lastCheckKey;
    static String logTag;
    static String logMessage;
    public static void initStrings(boolean logErrors) {
      if (logErrors) {
        initStrings(false);
      }
      logMessage = UserLocale.decodeString("");
      logTag = UserLocale.decodeString("");
      lastCheckKey = UserLocale.decodeString("");
      startTimeKey = UserLocale.decodeString("");
    }

    static {
      StringDecoder.seed = 7154;
      initStrings(false);
    }

    public static long getElapsedTime() {
        if (SessionClock.startTime == 0) {
            if (Log.enabled) {
                Log.info(logTag, logMessage);
            }
            long currentTime = System.currentTimeMillis();
            final Context context = ContextHolder.getContext() != null
                    ? ContextHolder.getContext().getContext()
                    : null;
            // Without a context both fields keep their values, so startTime stays zero and the
            // next call tries the load again.
            if (context != null) {
                startTime = PrefsUtils.getLong2(context, startTimeKey, currentTime);
                lastCheckTime = PrefsUtils.getLong2(context, lastCheckKey, currentTime);
            }
        }
        // Example: startTime 1000, lastCheckTime 5000 and a current time of 8000 give 1000 + 3000
        // = 4000.
        long adjustedClockTime = System.currentTimeMillis() - lastCheckTime;
        if (adjustedClockTime < 0) {
            // Device clock is behind the last check; measure from the start time instead
            long deviceStart = ContextHolder.getContext() != null
                    ? ContextHolder.getContext().getStartTime()
                    : 0L;
            // Without a context the device start is 0, so the whole current time is added to
            // startTime.
            adjustedClockTime = System.currentTimeMillis() - deviceStart;
        }
        return startTime + adjustedClockTime;
    }

    // forgets the session times so that they are read again from the preferences
    public static synchronized void reset() {
        startTime = 0;
        lastCheckTime = 0;
    }
}
