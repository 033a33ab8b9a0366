package app.msl.entityauth;

import app.config.ErrorCodeBase;
import app.config.ServerConfig;
import app.msl.io.EncodingFormat;
import app.msl.io.ParsedPayload;
import app.msl.io.PayloadCodec;
import com.netflix.msl.MslEncodingException;
import com.netflix.msl.io.MslEncoderException;

/** Entity-authentication data of the RSA scheme: the identity and the id of the public key it signs with. */
public final class RsaAuthData extends AuthData {
    static String identityKey;
    static String publicKeyIdKey;

    static {
        initStrings(false);
    }

    public static void initStrings(boolean forced) {
        if (forced) initStrings(false);
        identityKey = ServerConfig.decodeString("");
        publicKeyIdKey = ServerConfig.decodeString("");
    }

    public final String identity;
    public final String publicKeyId;

    public RsaAuthData(ParsedPayload payload) throws MslEncodingException {
        super(EntityAuthScheme.RSA);
        try {
            identity = payload.getString(identityKey);
            publicKeyId = payload.getString(publicKeyIdKey);
        } catch (MslEncoderException e) {
            throw new MslEncodingException(ErrorCodeBase.ENCODING_ERROR, String.valueOf(payload), e);
        }
    }

    @Override
    public String getIdentity() {
        return identity;
    }

    @Override
    public ParsedPayload toMslObject(PayloadCodec codec, EncodingFormat format) {
        ParsedPayload payload = codec.createPayload();
        payload.put(identity, identityKey);
        payload.put(publicKeyId, publicKeyIdKey);
        return payload;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof RsaAuthData)) return false;
        RsaAuthData that = (RsaAuthData) obj;
        return super.equals(obj) && identity.equals(that.identity) && publicKeyId.equals(that.publicKeyId);
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ identity.hashCode() ^ publicKeyId.hashCode();
    }
}
