package app.msl.entityauth;

import app.config.ServerConfig;

import java.util.HashMap;
import java.util.Map;

/** An entity-authentication scheme, known by its name. */
public class EntityAuthScheme {
    /** Every scheme by its name. */
    public static final Map<String, EntityAuthScheme> byName = new HashMap<>();

    public static final EntityAuthScheme NONE = new EntityAuthScheme(ServerConfig.decodeString(""));
    public static final EntityAuthScheme RSA = new EntityAuthScheme(ServerConfig.decodeString(""));
    public static final EntityAuthScheme PAIRED = new EntityAuthScheme(ServerConfig.decodeString(""));
    public static final EntityAuthScheme TRUSTED = new EntityAuthScheme(ServerConfig.decodeString(""));
    public static final EntityAuthScheme BOUND = new EntityAuthScheme(ServerConfig.decodeString(""));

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
