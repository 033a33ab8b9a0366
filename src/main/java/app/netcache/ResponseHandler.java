/*
 * Read callback for one cached file. When DiskCache delivers the bytes, it refreshes the payload's
 * timestamp through ResponseCache.stampTimestamp and resends the payload with the owning
 * EventCache's request builder and agent. When the data is empty or any step throws, it schedules
 * the file for removal. It also holds the string decoder that the tag initializers in this package
 * call.
 */
package app.netcache;

import app.cache.ReadCallback;
import app.volley.VolleyRequestAgent;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.servicemgr.NetflixDataRequest;

class ResponseHandler implements ReadCallback {
    final ResponseCache cache;
    final String key;

    @Override
    public void onRead(String fileName, String profileGuid, byte[] raw, long length) {
        // Null or empty data is not resent and falls through to removal.
        if (raw == null || raw.length < 1) {
            Log.warn(errorTag, emptyDataMessage);
        } else {
            try {
                String stamped = ResponseCache.stampTimestamp(cache, raw);
                ResponseCache owner = this.cache;
                String fileKey = key;
                EntryRemover listener = new EntryRemover(owner, stamped);
                // The cast requires the owning cache to be an EventCache; otherwise the
                // ClassCastException is caught below and the file is scheduled for removal.
                EventCache sender = (EventCache) owner;
                Log.debug(logTag, requestStartMessage);
                if (profileGuid == null) {
                    Log.debug(logTag, missingGuidMessage);
                    profileGuid = sender.userAgent.getCurrentProfileGuid();
                }
                NetflixDataRequest request = sender.volleyRequests.build(sender.context, profileGuid, fileKey, stamped, null, listener);
                ((VolleyRequestAgent) sender.moduleKey).dispatchRequest(request);
                Log.debug(logTag, successMessage);
                // Returning here skips the removal below, so a dispatched file stays on disk until
                // something else removes it.
                return;
            } catch (Throwable t) {
                Object[] args = {t};
                Log.error(errorTag, errorMessage, args);
            }
        }
        cache.scheduleRemove(key);
    }

    public ResponseHandler(ResponseCache cache, String key) {
        this.cache = cache;
        this.key = key;
    }

    /**
     * Table of 0x7fff chars, filled on the first decode call and shared by all later calls.
     */
    public static char[] xorKeys;

    // Builds the key table on first use, then XORs each character with it.
    public static String decode(String encoded) {
        if (xorKeys == null) {
            xorKeys = new char[0x7fff];
            int state = 3;
            // Each entry is derived from the previous state, so the whole table is built in order
            // in one loop.
            for (int i = 0; i < 0x7fff; i++) {
                state = (state + (state ^ i) + 63) % 63;
                xorKeys[i] = (char) state;
            }
        }
        char[] result = new char[encoded.length()];
        char[] input = encoded.toCharArray();
        for (int i = 0; i < encoded.length(); i++) {
            // result starts as all zero chars, so += stores just the XOR of the input char with
            // the table entry at the same index.
            result[i] += input[i] ^ xorKeys[i];
        }
        return new String(result);
    }

    static String missingGuidMessage;
    static String successMessage;
    static String errorMessage;
    static String emptyDataMessage;
    static String requestStartMessage;
    static String logTag;
    static String errorTag;

    static {
        // Runs once at class load; decode builds its table on this first call if no other class
        // has built it yet.
        initTags(false);
    }

    public static void initTags(boolean retry) {
        if (retry) {
            initTags(false);
        }
        missingGuidMessage = decode("");
        logTag = decode("");
        requestStartMessage = decode("");
        emptyDataMessage = decode("");
        errorTag = decode("");
        errorMessage = decode("");
        successMessage = decode("");
    }
}
