package app.drm;

import android.media.UnsupportedSchemeException;

import app.config.BinaryValue;
import app.config.EncodedPayload;
import app.keyexchange.WrapKeyParams;

import com.netflix.mediaclient.Log;
import com.netflix.msl.client.error.RestoreKeyFailedException;

/**
 * The message layer's keys in the device's MediaDrm: the key set a key exchange stored (EncodedPayload.token) and the
 * session it is loaded in (EncodedPayload.payload), with wrap/unwrap through the session's MediaDrm.CryptoSession.
 */
public abstract class CryptoSession extends CryptoSessionBase {
    public static final String TAG = CryptoSession.class.getSimpleName();
    public static final byte[] DEFAULT_RESULT = new byte[0];

    private MediaDrmWrapper drm;

    protected CryptoSession(int errorCode) {
        super(errorCode);
    }

    private synchronized MediaDrmWrapper drm() throws UnsupportedSchemeException {
        if (drm == null) {
            drm = AchievementDao.openDrm();
        }
        return drm;
    }

    // Stores the key response of a key exchange made on the params' session; the key set id names the keys from then on.
    public final EncodedPayload createKey(WrapKeyParams params, byte[] keyResponse) {
        try {
            byte[] keySetId = drm().provideKeyResponse(params.sessionId, keyResponse);
            EncodedPayload key = new EncodedPayload();
            key.token = new BinaryValue(keySetId);
            key.payload = params.sessionId;
            return key;
        } catch (UnsupportedSchemeException e) {
            throw new RestoreKeyFailedException(e.getMessage(), e);
        }
    }

    // The keys of a stored key set id; they are loaded into a session on first use.
    public final EncodedPayload restoreKey(BinaryValue token) throws RestoreKeyFailedException {
        EncodedPayload key = new EncodedPayload();
        key.token = token;
        return key;
    }

    // The crypto session of the key's session, opening a session and restoring the key set into it when it has none.
    public final DrmCryptoSession getEngine(EncodedPayload key) throws UnsupportedSchemeException {
        MediaDrmWrapper drm = drm();
        if (key.payload == null) {
            byte[] sessionId = drm.openSession();
            try {
                drm.mediaDrm.restoreKeys(sessionId, key.token.bytes);
            } catch (RuntimeException e) {
                drm.closeSession(sessionId);
                throw e;
            }
            key.payload = sessionId;
        }
        return drm.createCryptoSession(key.payload);
    }

    public final byte[] wrap(EncodedPayload key, BinaryValue keyId, byte[] data, byte[] iv) throws UnsupportedSchemeException {
        return getEngine(key).cryptoSession.encrypt(keyId.bytes, data, iv);
    }

    public final byte[] unwrap(EncodedPayload key, BinaryValue keyId, byte[] data, byte[] iv) throws UnsupportedSchemeException {
        return getEngine(key).cryptoSession.decrypt(keyId.bytes, data, iv);
    }

    // A session the DRM lost or closed is worth one more try on a fresh session.
    public final boolean shouldRetry(Throwable error) {
        Log.error(TAG, error, String.valueOf(error.getMessage()));
        return error instanceof IllegalStateException; // MediaDrm.MediaDrmStateException included
    }

    // Logs a failure of the retry; the caller returns its default result.
    public final boolean handleFailure(Throwable error) {
        Log.error(TAG, error, String.valueOf(error.getMessage()));
        return false;
    }
}
