package app.msl.entityauth;

/** The scheme of entity-authentication data that carries a signature. */
public final class AuthDataSchemes extends EntityAuthScheme {
    public static final EntityAuthScheme SIGNED = new AuthDataSchemes("SIGNED");

    private AuthDataSchemes(String name) {
        super(name);
    }
}
