/*
 * Achievement event for the start of an achievement action. Unlike the completed-event classes, it
 * extends AchievementEventBase and takes no achievement or user id. It forwards descriptors,
 * action type, metadata, session id and instance uuid to the parent and adds only its context
 * type, whose key ExternalControllerDisconnected.decrypt fills at class load.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.AchievementEventBase;
import com.netflix.cl.model.game.AchievementActionType;
import com.netflix.cl.model.game.AchievementMetadata;

import org.json.JSONObject;

/**
 * Reported when an Achievement event starts.
 */
public class AchievementEventStart extends AchievementEventBase {

    static {
        initKeys(false);
    }

    static String contextTypeKey;

    public AchievementEventStart(String[] descriptors, AchievementActionType actionType, AchievementMetadata metadata, String deviceSessionId, String achievementInstanceUuid) {
        super(descriptors, actionType, metadata, deviceSessionId, achievementInstanceUuid);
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
        // The parent's JSON is returned as is.
        JSONObject eventJson = super.toJSONObject();
        return eventJson;
    }
}
