package app.msl.entityauth;

/** Further entity-authentication schemes. */
public final class EntityAuthSchemes extends EntityAuthScheme {
    public static final EntityAuthScheme BOUND_SECONDARY = new EntityAuthSchemes("BOUND_SECONDARY");
    public static final EntityAuthScheme OPEN = new EntityAuthSchemes("OPEN");
    public static final EntityAuthScheme OPEN_SECONDARY = new EntityAuthSchemes("OPEN_SECONDARY");

    private EntityAuthSchemes(String name) {
        super(name);
    }
}
