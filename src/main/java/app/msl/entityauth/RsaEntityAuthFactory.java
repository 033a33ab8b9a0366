package app.msl.entityauth;

import app.config.ServerConfig;
import app.auth.EntityAuthPolicy;
import app.cache2.RsaKeyStore;
import app.config.ErrorCodeBase;
import com.netflix.msl.MslEncodingException;
import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.MslInternalException;
import crypto.AchievementAgentState;
import app.msl.crypto.ChannelInfo;
import crypto.Count;
import app.msl.io.ParsedPayload;
import java.security.PrivateKey;
import java.security.PublicKey;
import app.listener.RsaKeyStoreContract;
import app.msl.core.ExecutionContext;
import app.verification.EntityAuthCheck;

/**
 * RSA entity authentication factory.
 */
public final class RsaEntityAuthFactory extends EntityAuthFactory
{
    public final String localIdentity = null;

    public final RsaKeyStoreContract keyStore;
    public final EntityAuthCheck registry;

    /** Error message prefix. */
    static String errorPrefix;

    static {
        initStrings(false);
    }

    /**
     * Create a new RSA entity authentication factory.
     *
     * @param keyStore RSA key store
     * @param registry Authentication Policy registry
     */
    public RsaEntityAuthFactory(final RsaKeyStoreContract keyStore, final EntityAuthPolicy registry) {
        super(EntityAuthScheme.RSA);
        this.keyStore = keyStore;
        this.registry = registry;
    }

    /* (non-Javadoc)
     * @see app.msl.entityauth.EntityAuthFactory#createAuthData(policy.ExecutionContext, encoding.ParsedPayload)
     */
    @Override
    public AuthData createAuthData(ExecutionContext context, ParsedPayload payload) throws MslEncodingException {
        return new RsaAuthData(payload);
    }

    /* (non-Javadoc)
     * @see app.msl.entityauth.EntityAuthFactory#authenticate(policy.ExecutionContext, app.msl.entityauth.AuthData)
     */
    @Override
    public ChannelInfo authenticate(ExecutionContext context, AuthData authData) {
        try {
            if (!(authData instanceof RsaAuthData))
                throw new MslInternalException(errorPrefix + authData.getClass().getName());
            final RsaAuthData rsaAuthData = (RsaAuthData)authData;

            // Check the identity against the policy registry.
            final String identity = rsaAuthData.identity;
            registry.reset();
            registry.check(identity, scheme);

            // Load the RSA keys if available.
            final String keyId = rsaAuthData.publicKeyId;
            final RsaKeyStore store = (RsaKeyStore) keyStore;
            final PublicKey publicKey;
            synchronized (store) {
                publicKey = (PublicKey) store.publicKeys.get(keyId);
            }
            final PrivateKey privateKey = ((RsaKeyStore) keyStore).getPrivateKey(keyId);

            // The local identity requires a private key.
            if (keyId.equals(localIdentity) && privateKey == null)
                throw new MslEntityAuthException(ErrorCodeBase.PRIVATE_KEY_NOT_FOUND, keyId).b(rsaAuthData);

            // Otherwise we need a public key.
            if (!keyId.equals(localIdentity) && publicKey == null)
                throw new MslEntityAuthException(ErrorCodeBase.PUBLIC_KEY_NOT_FOUND, keyId).b(rsaAuthData);

            // Return the result along with the RSA keys.
            return new AchievementAgentState(identity, privateKey, publicKey, Count.DEFAULT);
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    /** Initialize string definitions. */
    public static void initStrings(final boolean forced) {
        if (forced) initStrings(false);

        errorPrefix = ServerConfig.decodeString("");
    }

    /** Rethrows any throwable, checked ones included, without declaring it. */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
