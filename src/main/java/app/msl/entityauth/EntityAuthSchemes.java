package app.msl.entityauth;

import app.config.ServerConfig;

/** Further entity-authentication schemes. */
public final class EntityAuthSchemes extends EntityAuthScheme {
    public static final EntityAuthScheme BOUND_SECONDARY = new EntityAuthSchemes(ServerConfig.decodeString(""));
    public static final EntityAuthScheme OPEN = new EntityAuthSchemes(ServerConfig.decodeString(""));
    public static final EntityAuthScheme OPEN_SECONDARY = new EntityAuthSchemes(ServerConfig.decodeString(""));

    private EntityAuthSchemes(String name) {
        super(name);
    }
}
