package app.drm;

import android.media.MediaDrm;

// A crypto session of a MediaDrm, opened on a key set.
public final class DrmCryptoSession {
    public final MediaDrmWrapper drm;
    public final MediaDrm.CryptoSession cryptoSession;

    public DrmCryptoSession(MediaDrmWrapper drm, MediaDrm.CryptoSession cryptoSession) {
        this.drm = drm;
        this.cryptoSession = cryptoSession;
    }

    public final byte[] sign(byte[] keyId, byte[] message) {
        return cryptoSession.sign(keyId, message);
    }

    public final boolean verify(byte[] keyId, byte[] message, byte[] signature) {
        return cryptoSession.verify(keyId, message, signature);
    }
}
