/*
 * Runs a subclass-defined ESN migration step inside a session configuration assembled from
 * ApiConfig. migrate goes ahead only when the entry store holds a cache entry, preferences hold a
 * saved ESN under esnPrefKey and the store has a content entry for that ESN; otherwise it calls
 * onMigrationSkipped. It then builds the authentication context, a BaseCache, responder and
 * converter maps and a SessionConfig. It calls performMigration with one retry after an I/O
 * failure and reports success through onMigrationComplete. Subclasses supply the crypto context,
 * the extra scheme key and its factory.
 */
package app.msl2;

import app.deviceauth.ClientConfigHolder;
import app.deviceauth.DeviceAuthProvider;

import com.netflix.mediaclient.util.PrefsUtils;
import com.netflix.msl.EsnMigrationFailedException;
import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;

import app.msl.entityauth.AuthData;
import entityauth.AuthSchemeType;
import entityauth.CacheEntryAuthFactory;
import entityauth.EntityAuthContext;
import app.msl.entityauth.EntityAuthFactory;
import entityauth.EntityAuthScheme;
import app.msl.entityauth.RsaEntityAuthFactory;

import app.cache.model.CacheEntry;
import app.cache.model.ContentEntry;

import java.io.IOException;
import java.util.HashMap;

import keyexchange.KeyExchangeScheme;

import app.listener.ApiConfig;
import app.listener.SessionBuilder;
import app.listener.SessionConfig;

import app.cache2.BaseCache;
import store.RsaStore;

import app.auth.EntityAuthPolicy;
import app.auth.NameValidator;

import app.config.WidevineCryptoContextFactory;

public abstract class EsnMigration {
    static String invalidEsnMessage;
    static String esnPrefKey;

    static {
        initStrings(false);
    }

    public final ApiConfig config;


    public EsnMigration(ApiConfig apiConfig) {
        this.config = apiConfig;
    }

    public abstract AuthData createCryptoContext() throws MslCryptoException;

    public abstract EntityAuthFactory createKeyExchangeFactory();

    public abstract EntityAuthScheme createKeyId();

    public abstract void performMigration(ContentEntry contentEntry, SessionConfig sessionConfig, String str);

    /**
     * Fills the two static strings through EsnSet.decode; passing true only repeats the work.
     */
    public static void initStrings(boolean z) {
        if (z) {
            initStrings(false);
        }
        invalidEsnMessage = EsnSet.decode("");
        esnPrefKey = EsnSet.decode("");
    }

    public final void migrate() throws EsnMigrationFailedException, MslCryptoException {
        final CacheEntry cacheEntry = this.config.entryStore.getCacheEntry();
        if (cacheEntry != null) {
            // The cast requires config.clientConfig to be a ClientConfigHolder, whose context is
            // used to read preferences; with a null default, a missing key leads to
            // onMigrationSkipped.
            final String savedEsn = PrefsUtils.getString2(((ClientConfigHolder) this.config.clientConfig).context, EsnMigration.esnPrefKey, (String) null);
            if (savedEsn != null) {
                final ContentEntry contentEntry = this.config.entryStore.getContentEntry(savedEsn);
                if (contentEntry != null) {
                    // createCryptoContext runs here, before the device id check, so a
                    // MslCryptoException from it leaves migrate before any map is built.
                    final EntityAuthContext authContext = new EntityAuthContext(this.config.baseContext, cacheEntry, this.createCryptoContext());
                    final BaseCache baseCache = new BaseCache(this.config.storage, this.config.clientConfig, this.config.extras);
                    // The cast requires a DeviceAuthProvider. An invalid id throws
                    // IllegalArgumentException, which escapes migrate without calling
                    // onMigrationSkipped.
                    final String deviceId = ((DeviceAuthProvider) this.config.deviceAuthProvider).getDeviceId();
                    final RsaStore rsaStore = this.config.rsaStore;
                    final HashMap putEntityAuthenticators = new HashMap();
                    if (NameValidator.isInvalid(deviceId)) {
                        throw new IllegalArgumentException(EsnMigration.invalidEsnMessage);
                    }
                    putEntityAuthenticators.put(EntityAuthScheme.RSA, new RsaEntityAuthFactory(rsaStore, new EntityAuthPolicy()));
                    putEntityAuthenticators.put(AuthSchemeType.CACHE_ENTRY, new CacheEntryAuthFactory(cacheEntry));
                    // HashMap keys are unique, so if createKeyId returns EntityAuthScheme.RSA, the
                    // subclass factory replaces the RSA factory put above.
                    putEntityAuthenticators.put(this.createKeyId(), this.createKeyExchangeFactory());
                    final HashMap putKeyxcholdFactories = new HashMap();
                    putKeyxcholdFactories.put(KeyExchangeScheme.WIDEVINE, new WidevineCryptoContextFactory(this.config.clientConfig));
                    // EsnSet(this) supplies the flags, a set that starts out holding
                    // EncodingFormat.DEFAULT.
                    final SessionConfig build = new SessionBuilder().setAuthContext(authContext).setHandler(baseCache).putResponders(putEntityAuthenticators).putConverters(putKeyxcholdFactories).setExtras(this.config.extras).setFlags(new EsnSet(this)).build();
                    // One retry after an I/O failure; MSL failures abort the migration.
                    try {
                        // performMigration declares no checked exceptions; these make the handlers below legal.
                        if (false) {
                            throw (IOException) null;
                        }
                        if (false) {
                            throw (MslException) null;
                        }
                        if (false) {
                            throw (MslErrorException) null;
                        }
                        this.performMigration(contentEntry, build, savedEsn);
                    } catch (IOException ex) {
                        try {
                            // The retry catches Throwable, so on the second attempt even unchecked
                            // exceptions become EsnMigrationFailedException, while on the first
                            // attempt they propagate unchanged.
                            this.performMigration(contentEntry, build, savedEsn);
                        } catch (Throwable t2) {
                            throw new EsnMigrationFailedException();
                        }
                    } catch (MslException | MslErrorException ex) {
                        throw new EsnMigrationFailedException();
                    }
                    // Reached after either attempt succeeds; the BaseCache built above is handed
                    // to the config.
                    this.config.onMigrationComplete(baseCache);
                    return;
                }
                this.config.onMigrationSkipped();
                return;
            }
            this.config.onMigrationSkipped();
            return;
        }
        this.config.onMigrationSkipped();
    }

}
