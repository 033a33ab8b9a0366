package app.cache;

// Receives the bytes of a cache entry, or null when it could not be read.
public interface ReadCallback {
    void onRead(String fileName, String profileGuid, byte[] raw, long lastModified);
}
