package app.msl.entityauth;

import app.config.ServerConfig;
import app.msl.io.ParsedPayload;
import app.msl.io.PayloadCodec;
import app.msl.io.EncodingFormat;

/**
 * An {@code AuthData} instance containing nothing more than an
 * identity.
 */
public final class IdentityAuthData extends AuthData
{
    public final String identity;

    /** Payload key. */
    static String identityField;

    static {
        initStrings(false);
    }

    /**
     * Create a new entity authentication data instance using the provided
     * data.
     *
     * @param identity entity identity.
     */
    public IdentityAuthData(final String identity) {
        super(EntityAuthScheme.NONE);
        this.identity = identity;
    }

    /** Initialize string definitions. */
    public static void initStrings(final boolean forced) {
        if (forced) initStrings(false);

        identityField = ServerConfig.decodeString("");
    }

    /* (non-Javadoc)
     * @see app.msl.entityauth.AuthData#getIdentity()
     */
    @Override
    public String getIdentity() {
        return identity;
    }

    /* (non-Javadoc)
     * @see app.msl.entityauth.AuthData#toMslObject(encoding.PayloadEncoderFactory, encoding.PayloadFormat)
     */
    @Override
    public ParsedPayload toMslObject(final PayloadCodec factory, final EncodingFormat encoder) {
        final ParsedPayload entityAuthData = factory.createPayload();
        entityAuthData.put((Object) identity, identityField);
        return entityAuthData;
    }

    /* (non-Javadoc)
     * @see app.msl.entityauth.AuthData#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof IdentityAuthData)) return false;
        final IdentityAuthData that = (IdentityAuthData)obj;
        return super.equals(obj) && identity.equals(that.identity);
    }

    /* (non-Javadoc)
     * @see app.msl.entityauth.AuthData#hashCode()
     */
    @Override
    public int hashCode() {
        int hash = super.hashCode();
        hash ^= identity.hashCode();
        return hash;
    }
}
