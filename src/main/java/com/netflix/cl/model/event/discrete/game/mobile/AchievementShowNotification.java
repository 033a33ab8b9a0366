/*
 * Event stating that an achievement notification should be shown, built on AchievementEventBase
 * with the notification source as its extra value. Its keys come from
 * ExternalControllerDisconnected.decrypt at class load. The constructor forwards descriptors,
 * action type, metadata, session id and instance uuid, registers the context type and then keeps
 * the source. toJSONObject appends the source after the parent's fields.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.AchievementEventBase;
import com.netflix.cl.model.game.AchievementActionType;
import com.netflix.cl.model.game.AchievementMetadata;
import com.netflix.cl.model.game.NotificationSource;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Indicates when an Achievement notification should be shown to a user.
 */
public class AchievementShowNotification extends AchievementEventBase {

    static {
        initKeys(false);
    }

    static String notificationSourceKey;

    static String contextTypeKey;

    private NotificationSource notficationSource;

    public AchievementShowNotification(NotificationSource notficationSource, String[] descriptors, AchievementActionType actionType, AchievementMetadata metadata, String deviceSessionId, String achievementInstanceUuid) {
        super(descriptors, actionType, metadata, deviceSessionId, achievementInstanceUuid);
        addContextType(contextTypeKey);

        this.notficationSource = notficationSource;
    }
    
    /**
     * Decodes the JSON keys of this event.
     * @param recursed when true, the keys are decoded twice
     */
    public static void initKeys(boolean recursed){
         if(recursed){
         initKeys(false);
         }
         
        // Both keys must be in place before the first constructor call, which passes
        // contextTypeKey to addContextType; the static block ensures this by running at class
        // load.
        notificationSourceKey = ExternalControllerDisconnected.decrypt("");
        contextTypeKey = ExternalControllerDisconnected.decrypt("");
     }

    @Override
    public JSONObject toJSONObject() {
        JSONObject eventJson = super.toJSONObject();
        ExtCLUtils.addObjectToJson(eventJson, notificationSourceKey, notficationSource);
        return eventJson;
    }
}
