/*
 * Achievement event for the end of an achievement action, extending AchievementEventCompletedBase
 * with one extra flag, isOffline. Both of its keys are set at class load through
 * ExternalControllerDisconnected.decrypt. The constructor hands the shared achievement fields to
 * the parent, registers the context type and keeps the flag, which toJSONObject writes after the
 * parent's fields.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.AchievementEventCompletedBase;
import com.netflix.cl.model.game.AchievementActionType;
import com.netflix.cl.model.game.AchievementMetadata;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Reported when an Achievement Event ends.
 */
public class AchievementEventEnd extends AchievementEventCompletedBase {

    static {
        // Runs at class load, so isOfflineKey and contextTypeKey exist before any instance
        // registers its context type or serializes.
        initKeys(false);
    }

    static String contextTypeKey;

    static String isOfflineKey;

    private Boolean isOffline;

    public AchievementEventEnd(Boolean isOffline, Long achievementId, String userId, String[] descriptors, AchievementActionType actionType, AchievementMetadata metadata, String deviceSessionId, String achievementInstanceUuid) {
        super(achievementId, userId, descriptors, actionType, metadata, deviceSessionId, achievementInstanceUuid);
        addContextType(contextTypeKey);

        this.isOffline = isOffline;
    }
    
    /**
     * Decodes the JSON keys of this event.
     * @param recursed when true, the keys are decoded twice
     */
    public static void initKeys(boolean recursed){
         if(recursed){
         initKeys(false);
         }
         
        isOfflineKey = ExternalControllerDisconnected.decrypt("");
        contextTypeKey = ExternalControllerDisconnected.decrypt("");
     }

    @Override
    public JSONObject toJSONObject() {
        JSONObject eventJson = super.toJSONObject();
        ExtCLUtils.addObjectToJson(eventJson, isOfflineKey, isOffline);
        return eventJson;
    }
}
