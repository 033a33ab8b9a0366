package app.cache;

// An entry of the disk cache (see CacheEntry).
public interface CacheRecord {
}
