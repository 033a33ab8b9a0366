package app.msl.entityauth;

import app.config.ServerConfig;

/** The scheme of entity-authentication data that carries a signature. */
public final class AuthDataSchemes extends EntityAuthScheme {
    public static final EntityAuthScheme SIGNED = new AuthDataSchemes(ServerConfig.decodeString(""));

    private AuthDataSchemes(String name) {
        super(name);
    }
}
