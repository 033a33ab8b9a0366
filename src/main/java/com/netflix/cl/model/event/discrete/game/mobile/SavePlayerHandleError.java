/*
 * Error event for saving a player handle. Its six values go to ApiError unchanged, and it adds
 * only its context type name, which is loaded into a static field at class initialization, so the
 * JSON is exactly what ApiError produces.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.event.discrete.game.ApiError;
import com.netflix.cl.model.game.ErrorType;

import org.json.JSONObject;

public class SavePlayerHandleError extends ApiError {

    static String contextTypeName;

    static {
        initKeys(false);
    }

    public static void initKeys(boolean recompute) {
        if (recompute) {
            initKeys(false);
        }

        contextTypeName = ExternalControllerDisconnected.decrypt("");
    }


    public SavePlayerHandleError(Long epochTime,
            Long latencyMsec,
            String sessionId,
            ErrorType errorType,
            ErrorDetails errorDetails,
            String controllerId) {

        super(epochTime, latencyMsec, sessionId, errorType, errorDetails, controllerId);
        // The name comes from this class's static field, which is already set because the static
        // initializer ran before the constructor.
        addContextType(contextTypeName);
    }
    

    @Override
    public JSONObject toJSONObject() {
        JSONObject ret = super.toJSONObject();

        return ret;

    }
}
