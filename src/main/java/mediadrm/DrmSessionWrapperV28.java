package mediadrm;

import android.media.UnsupportedSchemeException;

import java.util.UUID;

// The device's MediaDrm for a DRM scheme on Android 9 (API 28) and later, released with close().
public class DrmSessionWrapperV28 extends DrmSessionWrapper {

    public DrmSessionWrapperV28(UUID uuid) throws UnsupportedSchemeException {
        super(uuid);
    }

    @Override
    public void close() {
        mediaDrm.close();
    }
}
