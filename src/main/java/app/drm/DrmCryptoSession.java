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
}
