/*
 * Reports cache state as a logged event. The event records whether a current cache entry exists,
 * whether the cache maps that entry to channel information, and the time from Clock.
 */
package app.command;

import java.util.HashMap;

import app.auth.Clock;
import app.cache.model.CacheEntry;
import app.deviceauth.ClientConfigHolder;
import app.listener.ApiConfig;
import app.msl.EncryptedHeader;
import app.cache2.BaseCache;
import app.msl.crypto.ChannelInfo;

public final class SendDiagnosticsCommand extends BaseCommand {
    static String eventName;
    static String hasEntryKey;
    static String timestampKey;
    static String hasTokenKey;

    static {
        initStrings(false);
    }

    public SendDiagnosticsCommand(EncryptedHeader encryptedHeader, ApiConfig apiConfig) {
        super(encryptedHeader, apiConfig);
    }

    public static void initStrings(boolean z) {
        if (z) {
            initStrings(false);
        }
        eventName = ClearDataCommand.decodeString("");
        hasEntryKey = ClearDataCommand.decodeString("");
        hasTokenKey = ClearDataCommand.decodeString("");
        timestampKey = ClearDataCommand.decodeString("");
    }

    @Override
    public final void execute() {
        CacheEntry cacheEntry = config.cache.getCurrentEntry();
        // Starts true and is cleared when there is no entry or the lookup yields null, so true
        // means both exist.
        boolean hasChannelInfo = true;
        boolean hasCacheEntry = cacheEntry != null;
        if (hasCacheEntry) {
            BaseCache baseCache = config.cache;
            ChannelInfo channelInfo;
            // The map lookup holds the cache object's monitor; the current entry itself is read
            // before the lock is taken.
            synchronized (baseCache) {
                channelInfo = (ChannelInfo) baseCache.entries.get(cacheEntry);
            }
            if (channelInfo == null) {
                hasChannelInfo = false;
            }
        } else {
            hasChannelInfo = false;
        }
        long timestamp = Clock.now();
        HashMap<String, String> hashMap = new HashMap<>();
        // Values are sent as the strings "true" or "false" and a decimal timestamp. hasTokenKey
        // carries the entry flag and hasEntryKey carries the channel flag.
        hashMap.put(hasTokenKey, String.valueOf(hasCacheEntry));
        hashMap.put(hasEntryKey, String.valueOf(hasChannelInfo));
        hashMap.put(timestampKey, String.valueOf(timestamp));
        ((ClientConfigHolder) config.clientContext).logEvent(eventName, null, hashMap);
    }

    @Override
    public final int getType() {
        return 204055;
    }
}
