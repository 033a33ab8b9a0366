package keystore;

/** A user's key entry held by the message client's store, under the user's id. */
public final class KeyEntry {
    public final String name;
    public final byte[] data;

    public KeyEntry(String name, byte[] data) {
        this.name = name;
        this.data = data;
    }
}
