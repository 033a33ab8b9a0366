package mediadrm;

import android.media.UnsupportedSchemeException;

import app.drm.MediaDrmWrapper;

import java.util.UUID;

// The device's MediaDrm for a DRM scheme, released with release() (before Android 9).
public class DrmSessionWrapper extends MediaDrmWrapper {

    public DrmSessionWrapper(UUID uuid) throws UnsupportedSchemeException {
        super(uuid);
    }

    // The MediaDrm is opened by the constructor; nothing more is needed before it is used.
    public void open() {
    }
}
