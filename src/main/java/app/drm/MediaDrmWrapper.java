package app.drm;

import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;

import java.util.HashMap;
import java.util.UUID;

public abstract class MediaDrmWrapper implements g1.DrmEngine {
    static String keyRequestMimeType;
    static String nullUuidMessage;
    static String securityLevelKey;
    static String securityLevelValue;
    static String cryptoSessionAlgorithm;
    static String sessionKeyType;
    public final MediaDrm mediaDrm;

    static {
        initPropertyStrings(false);
    }

    public static void initPropertyStrings(boolean reinit) {
        if (reinit) {
            initPropertyStrings(false);
        }
        nullUuidMessage = DrmKeyRequest.decodeString("");
        keyRequestMimeType = DrmKeyRequest.decodeString("");
        securityLevelValue = DrmKeyRequest.decodeString("");
        cryptoSessionAlgorithm = DrmKeyRequest.decodeString("");
        securityLevelKey = DrmKeyRequest.decodeString("");
        sessionKeyType = DrmKeyRequest.decodeString("");
    }

    public MediaDrmWrapper(UUID uuid) throws UnsupportedSchemeException {
        if (uuid == null) {
            throw new IllegalStateException(nullUuidMessage);
        }
        mediaDrm = new MediaDrm(uuid);
    }

    @Override
    public void close() {
        mediaDrm.release();
    }

    public final void closeSession(byte[] sessionId) {
        try {
            mediaDrm.closeSession(sessionId);
        } catch (IllegalStateException e2) {
        }
    }

    public final byte[] getPropertyByteArray(String property) {
        return mediaDrm.getPropertyByteArray(property);
    }

    public final String getPropertyString(String property) {
        return mediaDrm.getPropertyString(property);
    }

    public final g1.ProvisionRequest getProvisionRequest() {
        MediaDrm.ProvisionRequest request = mediaDrm.getProvisionRequest();
        return new DrmProvisionRequest(this, request);
    }

    public final byte[] openSession() {
        try {
            return mediaDrm.openSession();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final byte[] provideKeyResponse(byte[] scope, byte[] response) {
        try {
            return mediaDrm.provideKeyResponse(scope, response);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void removeKeys(byte[] keysetId) {
        mediaDrm.removeKeys(keysetId);
    }

    public final DrmKeyRequest getKeyRequest(byte[] scope, byte[] init, HashMap keyRequestList) {
        try {
            MediaDrm.KeyRequest request = mediaDrm.getKeyRequest(scope, init, keyRequestMimeType, 2, keyRequestList);
            return new DrmKeyRequest(request);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void setDeviceSecurityLevel() {
        mediaDrm.setPropertyString(securityLevelKey, securityLevelValue);
    }

    public final void setEventListener(g1.DrmEventListener eventHandler) {
        mediaDrm.setOnEventListener(eventHandler == null ? null : new DrmEventAdapter(this, eventHandler));
    }

    public final DrmCryptoSession createCryptoSession(byte[] keysetId) {
        MediaDrm.CryptoSession cryptoSession = mediaDrm.getCryptoSession(keysetId, cryptoSessionAlgorithm, sessionKeyType);
        return new DrmCryptoSession(this, cryptoSession);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
