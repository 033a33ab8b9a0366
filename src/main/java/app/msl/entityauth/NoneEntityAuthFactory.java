/*
 * Entity authentication factory registered under the NONE scheme. It parses incoming payloads as
 * signed authentication data and accepts them once the identity passes the policy registry.
 * authenticate checks the data's type, resets the registry, checks the identity under this
 * factory's scheme, and returns a new Companion as the channel result.
 */
package app.msl.entityauth;

import app.config.ServerConfig;
import app.auth.EntityIdentityVerifier;
import com.netflix.msl.MslEncodingException;
import com.netflix.msl.MslInternalException;
import app.msl.crypto.ChannelInfo;
import crypto.Companion;
import app.msl.io.ParsedPayload;
import app.msl.core.ExecutionContext;
import app.verification.EntityAuthCheck;

/**
 * No entity authentication factory.
 */
public final class NoneEntityAuthFactory extends EntityAuthFactory
{
    public final EntityAuthCheck registry;

    /** Error message prefix. */
    static String errorPrefix;

    static {
        initStrings(false);
    }

    /**
     * Create a new no entity authentication factory.
     *
     * @param registry Authentication Policy registry
     */
    public NoneEntityAuthFactory(final EntityIdentityVerifier registry) {
        super(EntityAuthScheme.NONE);
        // Stored as an EntityAuthCheck while the constructor takes an EntityIdentityVerifier; the
        // assignment compiles only because that verifier type is such a check.
        this.registry = registry;
    }

    /* (non-Javadoc)
     * @see app.msl.entityauth.EntityAuthFactory#createAuthData(policy.ExecutionContext, encoding.ParsedPayload)
     */
    @Override
    public AuthData createAuthData(ExecutionContext context, ParsedPayload payload) throws MslEncodingException {
        return new SignedAuthData(payload);
    }

    /* (non-Javadoc)
     * @see app.msl.entityauth.EntityAuthFactory#authenticate(policy.ExecutionContext, app.msl.entityauth.AuthData)
     */
    @Override
    public ChannelInfo authenticate(ExecutionContext context, AuthData authData) {
        // Any other AuthData type is an internal error, reported with its class name appended to
        // errorPrefix.
        if (!(authData instanceof SignedAuthData))
            throw new MslInternalException(errorPrefix + authData.getClass().getName());
        final SignedAuthData pskAuthData = (SignedAuthData)authData;

        // Check the identity against the policy registry.
        final String identity = pskAuthData.identity;
        // The registry is reset before each check, so every authentication call starts the check
        // afresh.
        registry.reset();
        registry.check(identity, scheme);
        return new Companion();
    }

    /** Initialize string definitions. */
    public static void initStrings(final boolean forced) {
        if (forced) initStrings(false);

        errorPrefix = ServerConfig.decodeString("");
    }
}
