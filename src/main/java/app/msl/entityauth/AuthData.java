package app.msl.entityauth;

import app.config.ErrorCodeBase;
import app.config.ServerConfig;
import app.msl.core.ExecutionContext;
import app.msl.io.EncodingFormat;
import app.msl.io.ParsedPayload;
import app.msl.io.PayloadCodec;
import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEncodingException;
import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.io.MslEncoderException;

/** Entity-authentication data: the scheme and the scheme's own data, which names the entity. */
public abstract class AuthData {
    /** Keys of the encoded form: the scheme's name and the scheme's data. */
    static String schemeKey;
    static String authDataKey;

    static {
        initStrings(false);
    }

    public static void initStrings(boolean forced) {
        if (forced) initStrings(false);
        schemeKey = ServerConfig.decodeString("");
        authDataKey = ServerConfig.decodeString("");
    }

    public final EntityAuthScheme authType;

    protected AuthData(EntityAuthScheme authType) {
        this.authType = authType;
    }

    public EntityAuthScheme getAuthType() {
        return authType;
    }

    public abstract String getIdentity();

    public abstract ParsedPayload toMslObject(PayloadCodec codec, EncodingFormat format) throws MslEncoderException;

    /** Reads entity-authentication data written as {scheme, authdata} with the factory of its scheme. */
    public static AuthData parse(ExecutionContext ctx, ParsedPayload payload)
            throws MslEntityAuthException, MslEncodingException, MslCryptoException {
        try {
            String name = payload.getString(schemeKey);
            EntityAuthScheme scheme = ctx.responderFor(name);
            if (scheme == null)
                throw new MslEntityAuthException(ErrorCodeBase.ENTITY_AUTH_FACTORY_NOT_FOUND, name);
            EntityAuthFactory factory = ctx.entityAuthFactoryFor(scheme);
            if (factory == null)
                throw new MslEntityAuthException(ErrorCodeBase.ENTITY_AUTH_FACTORY_NOT_FOUND, name);
            PayloadCodec codec = ctx.extras();
            return factory.createAuthData(ctx, payload.getPayload(authDataKey, codec));
        } catch (MslEncoderException e) {
            throw new MslEncodingException(ErrorCodeBase.ENCODING_ERROR, String.valueOf(payload), e);
        }
    }

    /** The encoded form: the scheme's name and the scheme's data. */
    public ParsedPayload toMslEncoding(PayloadCodec codec, EncodingFormat format) throws MslEncoderException {
        ParsedPayload encoded = codec.createPayload();
        encoded.put(authType.getName(), schemeKey);
        encoded.put(toMslObject(codec, format), authDataKey);
        return encoded;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof AuthData)) return false;
        return authType.equals(((AuthData) obj).authType);
    }

    @Override
    public int hashCode() {
        return authType.hashCode();
    }
}
