package app.drm;

import app.session.ActivityTracker;

import com.netflix.mediaclient.Log;

/**
 * Checks the DRM source: if it is ready, the scheduled check is cancelled,
 * otherwise the current singleton is notified.
 *
 */
class ProvisionCheckTask implements Runnable {

    public static char[] xorKeyTable;
    static String logTag;
    static String notReadyMessage;
    static String stateMessage;
    static String readyMessage;

    static {
        initStrings(false);
    }

    final ProvisionScheduler scheduler;

    /**
     * Sets the scheduler for this task.
     *
     * @param scheduler field to set
     */
    ProvisionCheckTask(ProvisionScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        if (Log.debugEnabled) Log.debug(logTag, stateMessage, !((ActivityTracker) scheduler.drmSource).getColumnName());

        if (((ActivityTracker) scheduler.drmSource).getColumnName()) {
            Log.debug(logTag, readyMessage);

            // Cancel the task.
            scheduler.scheduled.set(false);
            if (scheduler.retryTask != null) {
                scheduler.handler.removeCallbacks(scheduler.retryTask);
            }
        } else {
            Log.debug(logTag, notReadyMessage);

            DrmManagerHolder.getInstance().handleNotReady();
        }
    }

    public static void initStrings(boolean recursive) {
        if (recursive)
            initStrings(false);

        notReadyMessage = decodeString("");
        readyMessage = decodeString("");
        stateMessage = decodeString("");
        logTag = decodeString("");
    }

    public static String decodeString(String encoded) {
        // The key table is built once and then XORed with each character.
        if (xorKeyTable == null) {
            xorKeyTable = new char[32767];
            int i = 3;

            for (int j = 0; j < xorKeyTable.length; ++j) {
                i = i + (i ^ j) + 111;
                i %= 63;
                xorKeyTable[j] = (char) i;
            }
        }

        char[] decoded = new char[encoded.length()];
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < encoded.length(); ++i) {
            decoded[i] += (char) (chars[i] ^ xorKeyTable[i]);
        }
        return new String(decoded);
    }

}
