package app.cache;

import java.util.Comparator;

// Orders the entries of a disk cache for eviction: the least recently written first.
public final class EvictionOrder implements Comparator<CacheRecord> {

    public EvictionOrder(DiskCache cache) {
    }

    @Override
    public int compare(CacheRecord first, CacheRecord second) {
        return Long.compare(((CacheEntry) first).lastModified, ((CacheEntry) second).lastModified);
    }
}
