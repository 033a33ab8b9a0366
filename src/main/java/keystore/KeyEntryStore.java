package keystore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/** The message client's key entries by name. */
public final class KeyEntryStore {
    public final Map<String, KeyEntry> keyEntries = new LinkedHashMap<>();

    public synchronized Collection<KeyEntry> getEntries() {
        return new ArrayList<>(keyEntries.values());
    }

    public synchronized KeyEntry find(String name) {
        return keyEntries.get(name);
    }

    public synchronized void clear() {
        keyEntries.clear();
    }

    // Entries live in memory for the platform's lifetime.
    public synchronized void persist() {
    }
}
