/*
 * Gives sync tasks the platform context and thread pool of the ProviderPackageStore they are built
 * with. Also holds an XOR string decoder that works character by character and uses its own lazily
 * built key table.
 */
package app.sync;

import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Base for tasks that run on the executor of a {@link ProviderPackageStore}.
 */
public abstract class BaseSyncTask {
    public final ProviderPackageStore syncContext;
    public final PlatformClientContext context;
    public final ThreadPoolExecutor executor;

    /**
     * Copies the store's platformContext and executor into fields at construction, so subclasses
     * keep using the references held at that moment.
     */
    public BaseSyncTask(ProviderPackageStore context) {
        this.context = context.platformContext;
        this.executor = context.executor;
        this.syncContext = context;
    }

    public static char[] keyTable;

    // Decodes a string by XOR with a lazily generated key table.
    public static String decodeString(String encoded) {
        char[] table = keyTable;
        int i = 0;
        if (table == null) {
            // Filled once, on the first call, by a recurrence over the index. Output character i
            // is input character i XOR entry i, so any input longer than 32767 characters throws.
            keyTable = new char[32767];
            int key = 3;
            for (int index = 0; index < 32767; index++) {
                key = (key + (key ^ index) + 70) % 63;
                keyTable[index] = (char) key;
            }
        }

        char[] decoded = new char[encoded.length()];
        char[] chars = encoded.toCharArray();

        for (; i < encoded.length(); i++) {
            decoded[i] += (char) (chars[i] ^ keyTable[i]);
        }

        return new String(decoded);
    }
}
