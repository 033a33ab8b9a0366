package app.drm;

import android.media.UnsupportedSchemeException;

import app.config3.AgentConfig;
import app.config3.WidevineDeviceAuthAgent;
import app.session.ActivityTracker;

import com.netflix.msl.client.error.RestoreKeyFailedException;

// The DRM session singleton of DrmManagerHolder: requests keys, provisions the device, and releases
// its MediaDrm while the app stays in the background (ProvisionScheduler), reopening it when the app returns.
public final class Companion extends DrmSessionProvisioner {

    private boolean released;

    public Companion(ActivityTracker drmSource, WidevineDeviceAuthAgent callback, ErrorHandler errorHandler, AgentConfig agentConfig) throws UnsupportedSchemeException {
        super(callback, agentConfig, errorHandler, drmSource);
        new ProvisionScheduler(drmSource);
    }

    // The app stayed in the background: release the MediaDrm.
    public final synchronized void handleNotReady() {
        if (released) return;
        released = true;
        drmSession.close();
    }

    // The app is back in the foreground: reopen the MediaDrm if it was released.
    public final synchronized void handleSessionStopped() {
        if (!released) return;
        try {
            drmSession = openDrm();
            released = false;
        } catch (UnsupportedSchemeException e) {
            throw new RestoreKeyFailedException(e.getMessage(), e);
        }
    }
}
