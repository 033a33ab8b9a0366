package app.drm;

import android.media.MediaDrm;
import android.media.NotProvisionedException;
import android.media.UnsupportedSchemeException;

import app.config3.AgentConfig;
import app.config3.WidevineDeviceAuthAgent;
import app.provisioning.DrmBackend;
import app.provisioning.ProvisionSource;
import app.session.ActivityTracker;
import app.session.ErrorInfo;
import app.session.StatusCodes;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.util.Ref2Adapter;

import java.util.HashMap;
import java.util.UUID;

/**
 * Requests DRM keys and provisions the device when the DRM reports
 * that it is not provisioned.
 *
 */
public abstract class DrmSessionProvisioner extends AchievementDao {

    /** The UUID for the DRM scheme. */
    public static final UUID drmSchemeUuid = Ref2Adapter.DRM_UUID;

    public final void requestKeys(boolean retry) {
        byte[] recoverySessionId = null;
        byte[] sessionId = null;

        try {
            // Open a temporary session.
            MediaDrmWrapper drmSession = this.drmSession;
            DrmBackend drmBackend = DrmBackend.DEFAULT;
            sessionId = drmSession.mediaDrm.openSession();

            // Generate a key request.
            MediaDrmWrapper drmSession1 = this.drmSession;
            byte[] data = AchievementService.requestData;
            String returnValue = ProvisionCheckTask.decodeString("");
            HashMap<String, String> device = new HashMap<>();
            MediaDrm mediaDrm = drmSession1.mediaDrm;
            MediaDrm.KeyRequest keyRequest = mediaDrm.getKeyRequest(sessionId, data, returnValue, 2, device);
            new DrmKeyRequest(keyRequest);

            // Close the temporary session.
            drmSession.closeSession(sessionId);
        } catch (NotProvisionedException e) {
            closeSession(sessionId);

            // Check whether a new provision is needed.
            ErrorInfo drmError;
            if (!retry) {
                // Provision the device.
                Log.error(ProvisionCheckTask.decodeString(""), ProvisionCheckTask.decodeString(""), e);

                try {
                    provision(true);
                    return;
                } catch (Throwable exception) {
                    Log.error(ProvisionCheckTask.decodeString(""), ProvisionCheckTask.decodeString(""), exception);

                    drmError = StatusCodes.provisionFailed;
                    ErrorHandler errorHandler = this.errorHandler;
                    StatusCode statusCode = drmError.statusCode;
                    ((ErrorMapper) errorHandler).logError(statusCode, e);
                }
            } else {
                // Provisioning was already attempted.
                drmError = StatusCodes.keyRequestFailed;
                ErrorHandler errorHandler = this.errorHandler;
                StatusCode statusCode = drmError.statusCode;
                ((ErrorMapper) errorHandler).logError(statusCode, e);

                Log.error(ProvisionCheckTask.decodeString(""), ProvisionCheckTask.decodeString(""), e);
            }

            // Notify the session of failure.
            statusHandler.onError(drmError);
            return;
        } catch (Throwable exception) {
            closeSession(sessionId);

            // Check whether the problem might be recoverable.
            if (isRecoverable(exception)) {
                // Open a new session, restore keys and close it.
                try {
                    MediaDrmWrapper drmSession = this.drmSession;
                    DrmBackend drmBackend = DrmBackend.DEFAULT;
                    recoverySessionId = drmSession.mediaDrm.openSession();

                    byte[] data = AchievementService.requestData;
                    HashMap device = new HashMap();
                    drmSession.getKeyRequest(
                        recoverySessionId,
                        data,
                        device
                    );
                    drmSession.closeSession(recoverySessionId);
                } catch (Throwable exception2) {
                    closeSession(recoverySessionId);

                    // Inform the caller that recovery failed.
                    Log.error(ProvisionCheckTask.decodeString(""), ProvisionCheckTask.decodeString(""), exception);
                    statusHandler.onError(StatusCodes.keyRequestFailed);
                    return;
                }

                // Recovery succeeded.
                Log.debug(ProvisionCheckTask.decodeString(""), ProvisionCheckTask.decodeString(""));
            }
            else {
                Log.error(ProvisionCheckTask.decodeString(""), ProvisionCheckTask.decodeString(""), exception);
                statusHandler.onError(StatusCodes.keyRequestFailed);
                return;
            }
        }

        Log.debug(ProvisionCheckTask.decodeString(""), ProvisionCheckTask.decodeString(""));
        statusHandler.onKeysReady();
    }

    public final void closeSession(byte[] sessionId) {
        if (sessionId == null) return;

        try {
            drmSession.closeSession(sessionId);
        } catch (Throwable error) {
            Log.error(ProvisionCheckTask.decodeString(""), ProvisionCheckTask.decodeString(""), error);
        }
    }

    /**
     * Sends a provision request to the server.
     * <p>
     * If getting the provision source fails with a recoverable error,
     * it is tried once more.
     * </p>
     *
     * @param retry whether to send the request again if the response is empty
     */
    public final void provision(boolean retry) {
        ProvisionSource source;
        try {
            source = drmSession.getProvisionRequest();
        } catch (Throwable error) {
            if (isRecoverable(error)) {
                source = drmSession.getProvisionRequest();
            } else {
                throw error;
            }
        }
        final ProvisionResponseHandler handler = new ProvisionResponseHandler(this, source, retry);
        new ProvisionRequest(source, handler).execute(new Void[0]);
    }

    /**
     * Creates a new instance.
     *
     * @param agent the agent passed to the base class
     * @param config application configuration
     * @param errorHandler the handler for DRM errors
     * @param drmSource the DRM source
     * @throws UnsupportedSchemeException if the base class cannot be created for the DRM scheme
     */
    public DrmSessionProvisioner(WidevineDeviceAuthAgent agent, AgentConfig config, ErrorHandler errorHandler, ActivityTracker drmSource) throws UnsupportedSchemeException {
        super(agent, config, errorHandler, drmSource);
    }

}
