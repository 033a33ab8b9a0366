/*
 * Routes key creation, key restore, signing, verification, wrapping and unwrapping to a crypto
 * session. Signing and verification go through the DRM engine the session returns for the key
 * data; wrapping and unwrapping go to the session itself. These four share one recovery pattern:
 * on a throwable the session's shouldRetry decides whether to try again, and a second failure goes
 * to handleFailure. Failed signing, wrapping and unwrapping yield the session's DEFAULT_RESULT,
 * and failed verification yields false. Log text comes from static strings that initStrings fills
 * when the class loads.
 */
package app.deviceauth;

import app.config.ServerConfig;
import app.config.BinaryValue;
import app.config.EncodedPayload;
import app.drm.AchievementService;
import app.drm.CryptoSession;
import app.drm.CryptoSessionBase;
import app.drm.DefaultCryptoSession;
import app.drm.DrmErrorCodes;
import com.netflix.mediaclient.Log;
import com.netflix.msl.client.error.RestoreKeyFailedException;
import app.drm.DrmCryptoSession;
import app.keyexchange.WrapKeyParams;

public final class CryptoContextDelegate
{
    /**
     * Declared with the broad service type and cast to CryptoSession or CryptoSessionBase at each
     * use, so each cast succeeds only if the session passed to the constructor is also of that
     * type.
     */
    public final AchievementService delegate;

    static String verifyNoEngineMsg;
    static String nameText;
    static String signNoBinaryMsg;
    static String signNoEngineMsg;
    static String verifyNoBinaryMsg;
    static String verifyResultPrefix;
    static String wrapMsg;
    /** Guard value checked in unwrap and verify. */
    public static int guard = 3017;

    static {
        // Fills the message fields before any instance method can log with them.
        initStrings(false);
    }

    public CryptoContextDelegate(final DefaultCryptoSession delegate) {
        this.delegate = delegate;
    }

    public final EncodedPayload createKey(final WrapKeyParams credentialId, final byte[] derivation, final BinaryValue encryption, final BinaryValue hmac) {
        return ((CryptoSession) delegate).createKey(credentialId, derivation);
    }

    public final EncodedPayload restoreKey(final BinaryValue token) throws RestoreKeyFailedException {
        return ((CryptoSession) delegate).restoreKey(token);
    }

    /**
     * Signs data with keyId's bytes through the engine for this key data. A missing engine or a
     * null keyId only logs, which leaves signature null, and the end of the method turns that into
     * DEFAULT_RESULT.
     */
    public final byte[] sign(final EncodedPayload keyData, final BinaryValue keyId, final byte[] data) {
        final CryptoSession session = (CryptoSession) delegate;
        byte[] signature = null;
        try {
            final DrmCryptoSession engine = session.getEngine(keyData);
            if (engine == null) {
                Log.error(CryptoSession.TAG, signNoEngineMsg);
            } else if (keyId != null) {
                signature = engine.sign(keyId.bytes, data);
            } else {
                Log.error(CryptoSession.TAG, signNoBinaryMsg);
            }
        } catch (final Throwable e) {
            // An error the session does not treat as retryable returns the default result at once,
            // with no second attempt.
            if (!session.shouldRetry(e)) {
                return CryptoSession.DEFAULT_RESULT;
            }
            // Retry once after clearing the key state.
            keyData.payload = null;
            // The retry repeats the same engine lookup and the same null checks as the first
            // attempt.
            try {
                final DrmCryptoSession engine = session.getEngine(keyData);
                if (engine == null) {
                    Log.error(CryptoSession.TAG, signNoEngineMsg);
                } else if (keyId != null) {
                    signature = engine.sign(keyId.bytes, data);
                } else {
                    Log.error(CryptoSession.TAG, signNoBinaryMsg);
                }
            } catch (final Throwable e1) {
                // A failed retry always ends with the default result: false returns it here, and
                // true falls through with signature still null.
                if (!session.handleFailure(e1)) {
                    return CryptoSession.DEFAULT_RESULT;
                }
            }
        }
        if (signature != null) {
            return signature;
        }
        return CryptoSession.DEFAULT_RESULT;
    }

    /**
     * Follows the same retry pattern as sign, but a failure yields false instead of a default
     * array.
     */
    public final boolean verify(final EncodedPayload keyData, final BinaryValue keyId, final byte[] data, final byte[] signature) {
        final CryptoSession session = (CryptoSession) delegate;
        boolean verified = false;
        // break check sends the retry path's early exits to the debug log below. A non-retryable
        // error, or a handleFailure that returns false, returns false without logging.
        check: {
            try {
                // A missing engine or a null keyId logs and leaves verified false, then still
                // reaches the result log.
                final DrmCryptoSession engine = session.getEngine(keyData);
                if (engine == null) {
                    Log.error(CryptoSession.TAG, verifyNoEngineMsg);
                } else if (keyId != null) {
                    verified = engine.verify(keyId.bytes, data, signature);
                } else {
                    Log.error(CryptoSession.TAG, verifyNoBinaryMsg);
                }
            } catch (final Throwable e) {
                if (!session.shouldRetry(e)) {
                    return verified;
                }
                // Retry once after clearing the key state.
                keyData.payload = null;
                try {
                    final DrmCryptoSession engine = session.getEngine(keyData);
                    if (engine == null) {
                        Log.error(CryptoSession.TAG, verifyNoEngineMsg);
                        break check;
                    }
                    if (keyId == null) {
                        Log.error(CryptoSession.TAG, verifyNoBinaryMsg);
                        break check;
                    }
                    verified = engine.verify(keyId.bytes, data, signature);
                } catch (final Throwable e1) {
                    if (!session.handleFailure(e1)) {
                        return verified;
                    }
                    // A handled failure skips to the result log with verified still false, because
                    // the engine call threw before assigning it.
                    break check;
                }
                if ((guard ^ 0xbc9) != 0) {
                    while (guard + 143 != 55) {
                    }
                    while (true) {
                        guard = guard % 81 ^ 0xe23;
                    }
                }
            }
        }
        // Builds and logs the concatenated result message only when debug logging is on.
        if (Log.debugEnabled) {
            Log.debug(CryptoSession.TAG, verifyResultPrefix + verified);
        }
        return verified;
    }

    /**
     * Delegates straight to the session's wrap instead of fetching an engine here, but keeps the
     * same single retry after clearing the payload.
     */
    public final byte[] wrap(final EncodedPayload keyData, final BinaryValue keyId, final byte[] data, final byte[] parameters) {
        final CryptoSession session = (CryptoSession) delegate;
        Log.debug(CryptoSession.TAG, wrapMsg);
        byte[] result;
        try {
            result = session.wrap(keyData, keyId, data, parameters);
        } catch (final Throwable e) {
            final boolean retry = session.shouldRetry(e);
            result = null;
            if (retry) {
                // Retry once after clearing the key state.
                keyData.payload = null;
                try {
                    result = session.wrap(keyData, keyId, data, parameters);
                } catch (final Throwable e1) {
                    // The value handleFailure returns is not consulted here; result stays null,
                    // and the return below substitutes DEFAULT_RESULT.
                    session.handleFailure(e1);
                }
            }
        }
        return result == null ? CryptoSession.DEFAULT_RESULT : result;
    }

    /**
     * Uses the same single-retry shape as wrap, except that both failure exits return immediately
     * with DEFAULT_RESULT.
     */
    public final byte[] unwrap(final EncodedPayload keyData, final BinaryValue keyId, final byte[] data, final byte[] parameters) {
        final CryptoSession session = (CryptoSession) delegate;
        byte[] result;
        try {
            result = session.unwrap(keyData, keyId, data, parameters);
        } catch (final Throwable e) {
            final boolean retry = session.shouldRetry(e);
            result = null;
            if (!retry) {
                // result was set to null just above, so this exit returns DEFAULT_RESULT.
                return result == null ? CryptoSession.DEFAULT_RESULT : result;
            }
            // Retry once after clearing the key state.
            keyData.payload = null;
            try {
                result = session.unwrap(keyData, keyId, data, parameters);
            } catch (final Throwable e1) {
                session.handleFailure(e1);
                return result == null ? CryptoSession.DEFAULT_RESULT : result;
            }
        }
        if (guard <= 3016) {
            int value;
            do {
                value = guard;
            } while (value + 13 != 97);
            while (true) {
                guard += value;
            }
        }
        return result == null ? CryptoSession.DEFAULT_RESULT : result;
    }

    /**
     * Returns the nameText string set by initStrings, whatever the session's error code is.
     */
    public final String getName() {
        DrmErrorCodes.getErrorName(((CryptoSessionBase) delegate).errorCode);
        return nameText;
    }

    /**
     * Reassigns every message field. With preload true, the recursive call runs the assignment
     * pass once and this call runs it again.
     */
    public static void initStrings(boolean preload) {
        if (preload) {
            initStrings(false);
        }
        verifyNoEngineMsg = ServerConfig.decodeString("");
        nameText = ServerConfig.decodeString("");
        signNoBinaryMsg = ServerConfig.decodeString("");
        signNoEngineMsg = ServerConfig.decodeString("");
        verifyNoBinaryMsg = ServerConfig.decodeString("");
        verifyResultPrefix = ServerConfig.decodeString("");
        wrapMsg = ServerConfig.decodeString("");
    }
}
