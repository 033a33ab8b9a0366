package app.cache;

// Receives the entries found in the cache directory, or null when there is none.
public interface LoadCallback {
    void onLoaded(CacheRecord[] entries);
}
