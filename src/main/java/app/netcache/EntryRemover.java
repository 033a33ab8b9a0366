/*
 * Cleans up after a cached event request by acting as its listener. On a retry callback it resets
 * the periodic sync service's task run counter and queues the entry for removal through the owning
 * cache's executor. On completion it drops the key from the cache's pending list. Its only state
 * is the owning ResponseCache, whose pending list and executor it shares with the other classes in
 * this package.
 */
package app.netcache;

import app.request.EntryListener;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.StringUtils;

public class EntryRemover implements EntryListener {
    final ResponseCache cache;

    @Override
    public void onRetry(String key) {
        if (Log.enabled) {
            String msg = new StringBuilder(retryPrefix).append(key).toString();
            Log.debug(logTag, msg);
        }
        ((PeriodicSyncService) cache.manager).getTaskRunCount().set(0);
        cache.scheduleRemove(key);
    }

    @Override
    public void onComplete(String key) {
        if (Log.enabled) {
            String msg = new StringBuilder(errorPrefix).append(key).toString();
            Log.warn(logTag, msg);
        }
        // Blank keys are ignored, so the pending list is left unchanged for them.
        if (StringUtils.isBlank(key))
            return;
        cache.getCounters();
        Log.debug(logTag, removeStartMessage);
        // Only the in-memory pending list is changed here; deleting the file on disk is done by
        // ResponseCache.removeEntry, which this path does not call.
        cache.pending.remove(key);
        cache.getCounters();
        Log.debug(logTag, removeDoneMessage);
    }

    public EntryRemover(ResponseCache cache, String key) {
        this.cache = cache;
    }

    static String removeDoneMessage;
    static String errorPrefix;
    static String logTag;
    static String retryPrefix;
    static String removeStartMessage;

    static {
        initTags(false);
    }

    public static void initTags(boolean retry) {
        if (retry) {
            initTags(false);
        }
        logTag = ResponseHandler.decode("");
        removeStartMessage = ResponseHandler.decode("");
        errorPrefix = ResponseHandler.decode("");
        retryPrefix = ResponseHandler.decode("");
        removeDoneMessage = ResponseHandler.decode("");
    }
}
