package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.AchievementEventCompletedBase;
import com.netflix.cl.model.game.AchievementActionType;
import com.netflix.cl.model.game.AchievementMetadata;

import org.json.JSONObject;

/**
 * Indicates when a Achievement has been read by the user.
 */
public class AchievementReadReceipt extends AchievementEventCompletedBase {

    static {
        initKeys(false);
    }

    static String contextTypeKey;

    public AchievementReadReceipt(Long achievementId, String userId, String[] descriptors, AchievementActionType actionType, AchievementMetadata metadata, String deviceSessionId, String achievementInstanceUuid) {
        super(achievementId, userId, descriptors, actionType, metadata, deviceSessionId, achievementInstanceUuid);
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
        JSONObject eventJson = super.toJSONObject();
        return eventJson;
    }
}
