/*
 * Receives the outcome of a provision HTTP request and routes it back to the DrmSessionProvisioner
 * that started it. A non-null response is handed to the session's MediaDrm, and on success keys
 * are requested again with retry set, so a second NotProvisionedException is reported instead of
 * provisioning once more. A server denial, any other failure and an empty response are each mapped
 * to a status code and logged through the session's ErrorMapper with a DrmException naming the
 * request URL. They are then reported to the session's status handler, except that an empty
 * response first triggers one more provision attempt when shouldRetry is set.
 */
package app.drm;

import android.media.DeniedByServerException;
import android.os.Build;

import app.provisioning.ProvisionSource;
import app.session.ErrorInfo;
import app.session.StatusCodes;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.StatusCode;

/**
 * Handles the response to a provision request.
 *
 */
class ProvisionResponseHandler implements AchievementAgentState {

    static String responsePrefix;
    static String responseTag;
    static String requestPrefix;
    static String displaySuffix;
    static String retrySuffix;
    static String deniedPrefix;
    static String noRetryPrefix;
    static String exceptionPrefix;
    /**
     * Captured once in the constructor from the provision source, so every error message names the
     * URL the request was made for.
     */
    final String requestUrl;
    final DrmSessionProvisioner session;
    final ProvisionSource callback;
    /**
     * requestKeys passes true on its first provision call, and the retry below passes false, so an
     * empty response leads to at most one extra request from this chain.
     */
    final boolean shouldRetry;

    static {
        initStrings(false);
    }

    /**
     * Creates a new response handler with the given information.
     *
     * @param session     the DRM session to update
     * @param callback the source of the request
     * @param shouldRetry whether to send the request again if the response is empty
     */
    ProvisionResponseHandler(DrmSessionProvisioner session, ProvisionSource callback, boolean shouldRetry) {
        this.session = session;
        this.callback = callback;
        this.shouldRetry = shouldRetry;
        this.requestUrl = callback.getDefaultUrl();
    }

    public static void initStrings(boolean recursive) {
        if (recursive)
            initStrings(false);

        exceptionPrefix = ProvisionCheckTask.decodeString("");
        displaySuffix = ProvisionCheckTask.decodeString("");
        responseTag = ProvisionCheckTask.decodeString("");
        requestPrefix = ProvisionCheckTask.decodeString("");
        deniedPrefix = ProvisionCheckTask.decodeString("");
        responsePrefix = ProvisionCheckTask.decodeString("");
        noRetryPrefix = ProvisionCheckTask.decodeString("");
        retrySuffix = ProvisionCheckTask.decodeString("");
    }

    /**
     * Passes a provision response to the DRM session and requests keys again.
     *
     * @param response the provision response
     */
    @Override
    public void onResponse(byte[] response) {
        if (response != null) {
            if (Log.debugEnabled) {
                String body = new String(response);
                String message = responsePrefix.concat(body);
                Log.debug(responseTag, message);
            }

            // Process the server's reply.
            try {
                session.drmSession.mediaDrm.provideProvisionResponse(response);

                // Passing true means requestKeys reports an error instead of starting provisioning
                // again if the device still says it is not provisioned.
                session.requestKeys(true);
                return;
            } catch (DeniedByServerException e) {
                ErrorInfo error = StatusCodes.provisionDenied;
                // Both failure messages append Build.DISPLAY so the logged error identifies the
                // device build along with the URL.
                String errorMessage = deniedPrefix + requestUrl + displaySuffix + Build.DISPLAY;
                ((ErrorMapper) session.errorHandler).logError(error.statusCode, new DrmException(errorMessage, e));
                session.statusHandler.onError(error);
            } catch (Throwable e) {
                ErrorInfo error = StatusCodes.provisionFailed;
                String errorMessage = exceptionPrefix + requestUrl + displaySuffix + Build.DISPLAY;
                ((ErrorMapper) session.errorHandler).logError(error.statusCode, new DrmException(errorMessage, e));
                // Unlike the other branches, this one checks statusHandler for null before
                // notifying, so an unset handler only skips the notification.
                final AchievementDao drmSession = session;
                if (drmSession.statusHandler != null) {
                    drmSession.statusHandler.onError(error);
                }
            }
        } else if (shouldRetry) {
            // Send another request.
            ErrorInfo error = StatusCodes.provisionResponseEmpty;
            String errorMessage = noRetryPrefix + requestUrl + retrySuffix;
            ((ErrorMapper) session.errorHandler).logError(error.statusCode, new DrmException(errorMessage));

            // provision(false) builds a new handler whose shouldRetry is false, so a second empty
            // response reaches the else branch below and stops.
            session.provision(false);
        } else {
            // Give up.
            ErrorInfo error = StatusCodes.provisionResponseEmpty;
            String errorMessage = noRetryPrefix + requestUrl;
            ((ErrorMapper) session.errorHandler).logError(error.statusCode, new DrmException(errorMessage));

            session.statusHandler.onError(error);
        }
    }

    /**
     * Called when the request itself fails rather than returning an empty body; no new provision
     * attempt is made from here.
     */
    @Override
    public void onRequestFailed() {
        // Notify the session of failure.
        ErrorInfo drmError = StatusCodes.provisionRequestFailed;
        String errorMessage = requestPrefix + requestUrl;
        ErrorHandler errorHandler = session.errorHandler;
        StatusCode statusCode = drmError.statusCode;
        ((ErrorMapper) errorHandler).logError(statusCode, new DrmException(errorMessage));

        session.statusHandler.onError(drmError);
    }

}
