package app.drm;

import android.media.MediaDrm;

// Passes the events of a MediaDrm on to a DRM event listener.
public final class DrmEventAdapter implements MediaDrm.OnEventListener {
    public final MediaDrmWrapper drm;
    public final g1.DrmEventListener listener;

    public DrmEventAdapter(MediaDrmWrapper drm, g1.DrmEventListener listener) {
        this.drm = drm;
        this.listener = listener;
    }

    @Override
    public void onEvent(MediaDrm mediaDrm, byte[] sessionId, int event, int extra, byte[] data) {
        listener.onEvent(drm, sessionId, event, extra, data);
    }
}
