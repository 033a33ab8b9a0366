/*
 * Keeps one pending Event and its retry count for a retry controller. offer stores both and, when
 * checkConditions passes, calls setRunning(true), which reports onFinished to the subclass, resets
 * startTime and clears the count. takeEvent hands the event out once and clears it, so a second
 * call returns null until the next offer. offer and takeEvent are synchronized on the instance.
 */
package com.netflix.mediaclient.util;

import com.netflix.mediaclient.util.l10n.UserLocale;
import android.os.SystemClock;

import com.netflix.cl.model.event.Event;
import com.netflix.mediaclient.Log;

import app.retry.PendingEventSource;
import app.retry.RetryController;

public abstract class PendingEventHolder extends RetryController implements PendingEventSource {
    static String finishLogMessage;
    static String offerLogMessage;
    static String setLogMessage;

    static {
        StringDecoder.seed = 7154;
        initStrings(false);
    }

    private int retryCount;
    private Event pendingEvent;

    public synchronized boolean offer(Event newEv, int retries) {
        retryCount = retries;
        this.pendingEvent = newEv;
        Log.debug(this.tag, offerLogMessage, retries);
        // offer returns true whenever checkConditions passes, even if setRunning returns early
        // because enabled is false.
        if (checkConditions()) {
            setRunning(true);
            return true;
        }
        return false;
    }

    @Override
    public synchronized Event takeEvent() {
        final Event n = pendingEvent;
        pendingEvent = null;
        return n;
    }

    public static void initStrings(boolean init) {
        if (init) initStrings(false);
        finishLogMessage = UserLocale.decodeString("");
        offerLogMessage = UserLocale.decodeString("");
        setLogMessage = UserLocale.decodeString("");
    }

    @Override
    public void setRunning(boolean success) {
        // When disabled, only a log line is written: onFinished is not called, and retryCount
        // keeps the value offer set.
        if (!enabled.get()) {
            Log.info(this.tag, finishLogMessage);
            return;
        }
        Log.debug(this.tag, setLogMessage,
                retryCount, success);
        onFinished(success);
        startTime = SystemClock.elapsedRealtime();
        // After a completed run, currentCount reports 0.
        retryCount = 0;
    }

    public abstract void onFinished(boolean success);

    @Override
    public int currentCount() {
        return retryCount;
    }
}
