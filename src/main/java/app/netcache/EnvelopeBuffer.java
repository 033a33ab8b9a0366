package app.netcache;

import app.cache.DiskCache;

/** Tracks the event cache's upload work: stored envelopes waiting on disk and those in flight. */
public final class EnvelopeBuffer {
    private final ResponseCache cache;

    public EnvelopeBuffer(ResponseCache cache) {
        this.cache = cache;
    }

    // Reads the stored envelopes into the disk index.
    public void prepare() {
        DiskCache disk = cache.diskStore;
        synchronized (disk) {
            if (disk.cacheDir.exists()) {
                disk.entries.clear();
                disk.totalSize = 0L;
                disk.loadEntries(disk.cacheDir);
            }
        }
    }

    public boolean isBusy() {
        return !cache.pending.isEmpty();
    }

    public boolean hasPending() {
        DiskCache disk = cache.diskStore;
        synchronized (disk) {
            return !disk.entries.isEmpty();
        }
    }
}
