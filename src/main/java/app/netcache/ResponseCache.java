/*
 * A disk-backed queue of serialized requests that are resent later. loadIndex scans the disk cache
 * and hands its records to processEntries. That method skips keys already pending, schedules
 * removal of entries older than the retention window, and for the rest adds the key to pending and
 * fetches it on the executor. fetch reads the file through DiskCache into a ResponseHandler, which
 * refreshes the timestamp and dispatches the request. Removals go through scheduleRemove, so
 * removeEntry runs on the executor and not the main thread. The constructor does not assign
 * executor or diskStore, so both must be set before loadIndex, fetch, store or scheduleRemove is
 * used.
 */
package app.netcache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.agent.AgentLocator;
import app.agent.AgentRegistry;
import app.cache.CacheEntry;
import app.cache.CacheRecord;
import app.cache.DiskCache;
import app.cache.LoadCallback;
import app.config3.StatsStore;
import app.deviceauth.LicenseAgentApi;
import app.session.ActivityTracker;
import app.session.BaseService;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.logging.client.volley.VolleyRequestBuilder;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.util.ConflictWriteBlock;
import com.netflix.mediaclient.util.MainThreadUtils;
import com.netflix.mediaclient.util.PrefsUtils;
import com.netflix.mediaclient.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ResponseCache extends BaseService {
    public final LazyLogFlusher manager;
    public final UserAgent userAgent;
    /**
     * Keys or file names currently in flight. The constructor wraps the list with
     * Collections.synchronizedList because the executor, the handler thread and request listeners
     * all change it.
     */
    public final List pending;
    public final VolleyRequestBuilder volleyRequests;
    public final ActivityTracker registry;
    public final Context context;
    /**
     * Runnable that reruns loadIndex, for handing to a scheduler.
     */
    public final Runnable flushTask;
    /**
     * Time in ms of the last processEntries pass that had entries. It is saved to preferences
     * under lastLoadKey and read back in the constructor, with 0 when absent.
     */
    public long lastLoadTime;
    public DiskCache diskStore;
    public ScheduledExecutorService executor;

    /**
     * Decodes the bytes with the configured charset, parses them as a JSON object and overwrites
     * the value under timestampKey with the current time. A payload without that key throws
     * IllegalStateException, and non-JSON input throws JSONException; ResponseHandler catches
     * both.
     */
    public static String stampTimestamp(ResponseCache cache, byte[] data) throws UnsupportedEncodingException, JSONException {
        String payload = new String(data, charset);
        cache.getCounters();
        JSONObject json = new JSONObject(payload);
        if (!json.has(timestampKey)) {
            Log.warn(logTag, missingKeyMessage);
            throw new IllegalStateException(missingKeyMessage);
        }
        json.put(timestampKey, System.currentTimeMillis());
        return json.toString();
    }

    public final void fetch(String key) {
        if (Log.enabled) {
            String msg = new StringBuilder(fetchMessagePrefix).append(key).toString();
            Log.debug(logTag, msg);
        }
        // DiskCache.get passes the file contents to a ResponseHandler for this key, which either
        // resends them or schedules the key for removal.
        diskStore.get(key, new ResponseHandler(this, key));
    }

    /**
     * The parameter is the serialized payload, not a lookup key. It is written under a name made
     * from the current time in ms and tagged with the current profile id. Returns what
     * DiskCache.put returns, or null if encoding or writing throws.
     */
    public final String store(String key) {
        try {
            String userId = userAgent.getCurrentProfileGuid();
            DiskCache disk = diskStore;
            long now = System.currentTimeMillis();
            String ts = String.valueOf(now);
            byte[] bytes = key.getBytes(charset);
            // Locking the DiskCache instance keeps this write from overlapping with loadIndex,
            // which holds the same lock while it scans.
            synchronized (disk) {
                String result = disk.put(ts, bytes, userId);
                return result;
            }
        } catch (Throwable t) {
            Object[] args = {t};
            Log.error(logTag, encodeErrorMessage, args);
            return null;
        }
    }

    /**
     * A missing cache directory is created and reported to the callback as null, so that pass
     * sends nothing. An existing directory is rescanned with totalSize reset to 0, and all records
     * are passed on. The callback, and so processEntries, runs while the DiskCache lock is still
     * held.
     */
    public final void loadIndex() {
        Log.debug(logTag, loadStartMessage);
        final LoadCallback callback = entries -> {
            if (entries != null && entries.length > 0) {
                processEntries(entries);
            } else {
                Log.debug(logTag, emptyLoadMessage);
            }
        };
        DiskCache disk = diskStore;
        synchronized (disk) {
            boolean dirReady;
            if (!disk.cacheDir.exists()) {
                if (!disk.cacheDir.mkdirs()) {
                    Log.warn(storageTag, mkdirFailPrefix + disk.cacheDir.getAbsolutePath());
                }
                dirReady = false;
            } else {
                disk.totalSize = 0L;
                disk.loadEntries(disk.cacheDir);
                dirReady = true;
            }
            if (!dirReady) {
                callback.onLoaded(null);
            } else {
                if (Log.enabled) {
                    Log.debug(storageTag, loadedCountMessage, disk.entries.size(), disk.totalSize);
                }
                Collection vals = disk.entries.values();
                callback.onLoaded((CacheRecord[]) vals.toArray(new CacheRecord[vals.size()]));
            }
        }
    }

    /**
     * Returns early on null or empty input, so lastLoadTime is only updated when at least one
     * record was seen.
     */
    public final void processEntries(CacheRecord[] entries) {
        if (entries == null || entries.length < 1) {
            Log.debug(logTag, noEntriesMessage);
            return;
        }
        if (Log.enabled) {
            String msg = new StringBuilder(countMessagePrefix).append(entries.length).append(countMessageSuffix).toString();
            Log.debug(logTag, msg);
        }

        getCounters();
        // Entries older than 72 hours are dropped instead of resent.
        final long retentionMs = 72L * 60L * 60L * 1000L;
        getCounters();
        final int count = entries.length;
        for (int i = 0; i < count; i++) {
            // The cast requires every record to be a CacheEntry.
            CacheEntry entry = (CacheEntry) entries[i];
            final String key = entry.name;
            Log.debug(logTag, entryMessage);
            // Skipping pending keys stops a repeated load from sending the same file again while
            // an earlier fetch is still in flight.
            if (pending.contains(key)) {
                Object[] args = {key};
                Log.info(logTag, duplicateMessage, args);
            } else {
                int conflictFlag = ConflictWriteBlock.value;
                // Example: an entry last modified at time T expires at T + 259,200,000 ms. At 73
                // hours old, now >= expiry holds, the age message reports 73 of 72 hours using
                // integer hour division, and the key is scheduled for removal.
                long expiry = entry.lastModified + retentionMs;
                if (System.currentTimeMillis() >= expiry) {
                    if (Log.enabled) {
                        String ageMsg = new StringBuilder(ageMessagePrefix)
                                .append((System.currentTimeMillis() - entry.lastModified) / 3600000L)
                                .append(ageSeparator)
                                .append(retentionMs / 3600000L)
                                .append(ageLimitSuffix)
                                .toString();
                        Log.debug(expiredTag, ageMsg);
                    }
                    Object[] args = {key};
                    Log.info(logTag, expiredMessage, args);
                    scheduleRemove(key);
                } else {
                    // The key is added to pending before the fetch is queued, so a second pass
                    // running meanwhile treats it as a duplicate.
                    pending.add(key);
                    executor.execute(() -> fetch(key));
                }
            }
        }
        // Written under this object's lock and saved to preferences, so the last load time
        // survives a restart.
        synchronized (this) {
            lastLoadTime = System.currentTimeMillis();
            PrefsUtils.putLong(context, lastLoadKey, lastLoadTime);
        }
    }

    /**
     * Throws IllegalStateException on the main looper; scheduleRemove avoids this by running it on
     * the executor. It drops the key from pending, then deletes it from disk, and logs any failure
     * instead of rethrowing it.
     */
    public final void removeEntry(String key) {
        Handler mainHandler = MainThreadUtils.mainHandler;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(mainThreadMessage);
        }
        try {
            pending.remove(key);
            diskStore.remove(key);
        } catch (Throwable t) {
            Object[] args = {t};
            Log.error(logTag, removeErrorMessage, args);
        }
    }

    /**
     * The cast requires the manager agent to be a PeriodicSyncService.
     */
    public final StatsStore getCounters() {
        return ((PeriodicSyncService) manager).getStatsStore();
    }

    /**
     * userAgent is looked up before VolleyRequestBuilder is created, because the builder receives
     * it.
     */
    public ResponseCache(Context context, AgentLocator locator) {
        pending = Collections.synchronizedList(new ArrayList());
        flushTask = this::loadIndex;
        AgentRegistry agents = (AgentRegistry) locator;
        manager = (LazyLogFlusher) agents.findAgent(LazyLogFlusher.class);
        userAgent = (UserAgent) agents.findAgent(UserAgent.class);
        this.context = context;
        volleyRequests = new VolleyRequestBuilder((LicenseAgentApi) agents.findAgent(LicenseAgentApi.class), userAgent);
        lastLoadTime = PrefsUtils.getLong2(context, lastLoadKey, 0L);
        registry = agents.getStorageHandle();
    }

    static String missingKeyMessage;
    static String loadStartMessage;
    static String timestampKey;
    static String charset;
    static String duplicateMessage;
    static String ageSeparator;
    static String ageMessagePrefix;
    static String emptyLoadMessage;
    static String expiredTag;
    static String lastLoadKey;
    static String ageLimitSuffix;
    static String countMessagePrefix;
    static String noEntriesMessage;
    static String mkdirFailPrefix;
    static String logTag;
    static String fetchMessagePrefix;
    static String storageTag;
    static String entryMessage;
    static String expiredMessage;
    static String encodeErrorMessage;
    static String loadedCountMessage;
    static String mainThreadMessage;
    static String removeErrorMessage;
    static String countMessageSuffix;

    static {
        initTags(false);
    }

    public static void initTags(boolean retry) {
        if (retry) {
            initTags(false);
        }
        missingKeyMessage = ResponseHandler.decode("");
        loadStartMessage = ResponseHandler.decode("");
        timestampKey = ResponseHandler.decode("");
        charset = ResponseHandler.decode("");
        duplicateMessage = ResponseHandler.decode("");
        ageSeparator = ResponseHandler.decode("");
        ageMessagePrefix = ResponseHandler.decode("");
        emptyLoadMessage = ResponseHandler.decode("");
        expiredTag = ResponseHandler.decode("");
        lastLoadKey = ResponseHandler.decode("");
        ageLimitSuffix = ResponseHandler.decode("");
        countMessagePrefix = ResponseHandler.decode("");
        noEntriesMessage = ResponseHandler.decode("");
        mkdirFailPrefix = ResponseHandler.decode("");
        logTag = ResponseHandler.decode("");
        fetchMessagePrefix = ResponseHandler.decode("");
        storageTag = ResponseHandler.decode("");
        entryMessage = ResponseHandler.decode("");
        expiredMessage = ResponseHandler.decode("");
        encodeErrorMessage = ResponseHandler.decode("");
        loadedCountMessage = ResponseHandler.decode("");
        mainThreadMessage = ResponseHandler.decode("");
        removeErrorMessage = ResponseHandler.decode("");
        countMessageSuffix = ResponseHandler.decode("");
    }

    /**
     * Blank keys are ignored. All other keys are removed on the executor, so the main-thread check
     * in removeEntry passes.
     */
    public final void scheduleRemove(String key) {
        if (StringUtils.isBlank(key))
            return;
        executor.execute(() -> removeEntry(key));
    }
}
