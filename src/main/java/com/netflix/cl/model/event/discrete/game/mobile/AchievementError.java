/*
 * Achievement error event that hands action type, achievement and user ids, descriptors, error
 * code, elapsed time, session id, error type, error details and instance uuid unchanged to
 * AchievementErrorBase, and registers only its own context type. That context key is set at class
 * load through ExternalControllerDisconnected.decrypt, before the constructor reads it.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.event.discrete.game.AchievementErrorBase;
import com.netflix.cl.model.game.AchievementActionType;
import com.netflix.cl.model.game.ErrorType;

import org.json.JSONObject;

/**
 * Reported when an Achievement error has occurred.
 */
public class AchievementError extends AchievementErrorBase {

    static {
        initKeys(false);
    }

    static String contextTypeKey;

    public AchievementError(AchievementActionType actionType, Long achievementId, String userId, String[] descriptors, Long errorCode, Long elapsedTime, String deviceSessionId, ErrorType errorType, ErrorDetails errorDetails, String achievementInstanceUuid) {
        super(actionType, achievementId, userId, descriptors, errorCode, elapsedTime, deviceSessionId, errorType, errorDetails, achievementInstanceUuid);
        addContextType(contextTypeKey);
    }
    
    /**
     * Decodes the JSON keys of this event.
     * @param recursed when true, the keys are decoded twice
     */
    public static void initKeys(boolean recursed){
         if(recursed){
         initKeys(false);
         }
         
        contextTypeKey = ExternalControllerDisconnected.decrypt("");
     }

    @Override
    public JSONObject toJSONObject() {
        // Serialization is left wholly to the parent; no extra field is written here.
        JSONObject eventJson = super.toJSONObject();
        return eventJson;
    }
}
