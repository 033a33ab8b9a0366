package app.crypto;

import java.util.HashMap;
import java.util.Map;

/** A user-authentication scheme, known by its name. */
public class CipherSpec {
    /** Every scheme by its name. */
    public static final Map<String, CipherSpec> byName = new HashMap<>();

    public final String name;

    protected CipherSpec(String name) {
        this.name = name;
        synchronized (byName) {
            byName.put(name, this);
        }
    }

    @Override
    public String toString() {
        return name;
    }
}
