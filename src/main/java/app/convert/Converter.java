package app.convert;

import java.util.HashMap;
import java.util.Map;

/** A key-exchange scheme, known by its name. */
public class Converter {
    /** Every scheme by its name. */
    public static final Map<String, Converter> byName = new HashMap<>();

    public final String name;

    protected Converter(String name) {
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
