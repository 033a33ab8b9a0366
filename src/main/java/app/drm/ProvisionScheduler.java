/*
 * Watches an ActivityTracker through lifecycle callbacks and posts a delayed ProvisionCheckTask on
 * a main-looper Handler, 60 seconds out. The constructor posts a first check if the source is not
 * ready, and onBackground posts or re-posts the task. onForeground cancels the pending task and
 * tells the DrmManagerHolder singleton the session stopped. The scheduled flag and retryTask are
 * shared with ProvisionCheckTask, which clears the flag and removes its pending post when the
 * source reports ready, and otherwise notifies the singleton.
 */
package app.drm;

import android.os.Handler;
import android.os.Looper;

import app.session.AccountState;
import app.session.ActivityTracker;
import app.session.LifecycleCallbacks;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.Checks;
import com.netflix.msl.client.error.RestoreKeyFailedException;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Schedules a delayed check of the DRM source while a session is active.
 *
 */
public final class ProvisionScheduler implements LifecycleCallbacks {

    public final AccountState drmSource;
    public final ArrayList listeners = new ArrayList();
    public AgentProvider state;
    public final Handler handler;
    /**
     * Its own monitor guards the check-then-set in onBackground, so the test of the flag and the
     * removal of an earlier post happen together.
     */
    public final AtomicBoolean scheduled;
    public Runnable retryTask;
    static String constructorMessage;
    static String cancelMessage;
    static String alreadyScheduledMessage;
    static String startMessage;
    static String logTag;
    static String attachMessage;
    static String scheduleMessage;

    static {
        initStrings(false);
    }

    /**
     * Registers with the given source and schedules a check if it is not ready.
     *
     * @param drmSource the DRM source
     */
    public ProvisionScheduler(ActivityTracker drmSource) {
        this.state = AgentProvider.INITIAL;
        this.handler = new Handler(Looper.getMainLooper());
        this.scheduled = new AtomicBoolean(false);
        // The null check runs before registration, so a null source fails before addListener is
        // reached.
        Checks.checkNotNull(drmSource, constructorMessage);
        this.drmSource = drmSource;
        drmSource.addListener(this);
        scheduleRetry();
    }

    public static void initStrings(boolean recursive) {
        if (recursive)
            initStrings(false);

        scheduleMessage = ProvisionCheckTask.decodeString("");
        cancelMessage = ProvisionCheckTask.decodeString("");
        logTag = ProvisionCheckTask.decodeString("");
        constructorMessage = ProvisionCheckTask.decodeString("");
        alreadyScheduledMessage = ProvisionCheckTask.decodeString("");
        attachMessage = ProvisionCheckTask.decodeString("");
        startMessage = ProvisionCheckTask.decodeString("");
    }

    @Override
    public final void onBackground(final AccountState drmSource) {
        Log.debug(logTag, attachMessage);

        synchronized (scheduled) {
            // The task object is reused rather than recreated, so removeCallbacks below can find
            // an earlier post of the same instance.
            if (retryTask == null) {
                retryTask = new ProvisionCheckTask(this);
            }

            if (scheduled.get()) {
                Log.warn(logTag, alreadyScheduledMessage);
                // Removing the pending post before posting again restarts the 60-second delay
                // rather than leaving a second queued run.
                handler.removeCallbacks(retryTask);
            } else {
                scheduled.set(true);
            }

            if (Log.debugEnabled) Log.debug(logTag, scheduleMessage, 60);
            handler.postDelayed(retryTask, 60000);
        }
    }

    @Override
    public final void onForeground(AccountState drmSource) {
        Log.debug(logTag, cancelMessage);

        scheduled.set(false);
        if (retryTask != null) {
            handler.removeCallbacks(retryTask);
        }

        try {
            // getInstance returns null until DrmManagerHolder.start has run, and the resulting
            // exception is not a RestoreKeyFailedException, so the catch rethrows it.
            DrmManagerHolder.getInstance().handleSessionStopped();
        } catch (Exception e) {
            // Only a failed key restore is ignored.
            if (!(e instanceof RestoreKeyFailedException)) {
                throw e;
            }
        }
    }

    public final void scheduleRetry() {
        // No check is posted when the source already reports ready; unlike onBackground, this path
        // posts without setting scheduled.
        if (((ActivityTracker) drmSource).getColumnName()) return;

        if (Log.debugEnabled) Log.debug(logTag, startMessage, new Object[]{60});
        // 60 * 1000 ms matches the 60000 used in onBackground; both log calls pass 60 as the delay
        // in seconds.
        retryTask = new ProvisionCheckTask(this);
        handler.postDelayed(retryTask, 60 * 1000);
    }

}
