package app.msl.entityauth;

import app.msl.core.ExecutionContext;
import app.msl.crypto.ChannelInfo;
import app.msl.io.ParsedPayload;
import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEncodingException;
import com.netflix.msl.MslEntityAuthException;

/** Reads the entity-authentication data of one scheme and gives the crypto context of the entity it names. */
public abstract class EntityAuthFactory {
    public final EntityAuthScheme scheme;

    protected EntityAuthFactory(EntityAuthScheme scheme) {
        this.scheme = scheme;
    }

    public abstract AuthData createAuthData(ExecutionContext context, ParsedPayload payload)
            throws MslEncodingException, MslCryptoException, MslEntityAuthException;

    public abstract ChannelInfo authenticate(ExecutionContext context, AuthData authData)
            throws MslCryptoException, MslEntityAuthException;
}
