package app.msl.entityauth;

import java.util.HashMap;
import java.util.Map;

/** An entity-authentication scheme, known by its name. */
public class EntityAuthScheme {
    /** Every scheme by its name. */
    public static final Map<String, EntityAuthScheme> byName = new HashMap<>();

    public static final EntityAuthScheme NONE = new EntityAuthScheme("NONE");
    public static final EntityAuthScheme RSA = new EntityAuthScheme("RSA");
    public static final EntityAuthScheme PAIRED = new EntityAuthScheme("PAIRED");
    public static final EntityAuthScheme TRUSTED = new EntityAuthScheme("TRUSTED");
    public static final EntityAuthScheme BOUND = new EntityAuthScheme("BOUND");

    public final String name;

    protected EntityAuthScheme(String name) {
        this.name = name;
        synchronized (byName) {
            byName.put(name, this);
        }
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
