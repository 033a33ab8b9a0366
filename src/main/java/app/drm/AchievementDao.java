package app.drm;

import android.media.MediaDrm;
import android.media.ResourceBusyException;
import android.media.UnsupportedSchemeException;

import app.config3.AgentConfig;
import app.config3.WidevineDeviceAuthAgent;
import app.session.ActivityTracker;

import com.netflix.mediaclient.util.BuildInfo;
import com.netflix.mediaclient.util.Ref2Adapter;

import mediadrm.DrmSessionWrapper;
import mediadrm.DrmSessionWrapperV28;

// Base of the DRM session singleton: the device's MediaDrm, the handler of DRM errors and the
// handler told the outcome of the key request.
public abstract class AchievementDao {

    public final AgentConfig statusHandler;
    public final ErrorHandler errorHandler;
    public MediaDrmWrapper drmSession;

    public AchievementDao(WidevineDeviceAuthAgent agent, AgentConfig config, ErrorHandler errorHandler, ActivityTracker drmSource) throws UnsupportedSchemeException {
        this.statusHandler = config;
        this.errorHandler = errorHandler;
        this.drmSession = openDrm();
    }

    // Opens the MediaDrm of the DRM scheme; Android 9 (API 28) and later use their own wrapper.
    public static MediaDrmWrapper openDrm() throws UnsupportedSchemeException {
        if (BuildInfo.getSdkVersion() < 28) {
            return new DrmSessionWrapper(Ref2Adapter.DRM_UUID);
        }
        return new DrmSessionWrapperV28(Ref2Adapter.DRM_UUID);
    }

    // A busy or failed-state DRM may succeed when the step is tried again.
    public final boolean isRecoverable(Throwable error) {
        return error instanceof ResourceBusyException || error instanceof MediaDrm.MediaDrmStateException;
    }
}
