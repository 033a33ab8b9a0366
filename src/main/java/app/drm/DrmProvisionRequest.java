package app.drm;

import android.media.MediaDrm;

// The provision request of a MediaDrm.
public final class DrmProvisionRequest implements g1.ProvisionRequest {
    public final MediaDrmWrapper drm;
    public final MediaDrm.ProvisionRequest request;

    public DrmProvisionRequest(MediaDrmWrapper drm, MediaDrm.ProvisionRequest request) {
        this.drm = drm;
        this.request = request;
    }

    @Override
    public byte[] getData() {
        return request.getData();
    }

    @Override
    public String getDefaultUrl() {
        return request.getDefaultUrl();
    }
}
