/*
 * Gameplay event reporting detected app tampering, holding a tampering type and a free-text
 * details string next to the session id kept by GameplayEvent. The static block fills the three
 * keys through ExternalControllerDisconnected.decrypt. The constructor passes the session id up
 * and registers the context type, and toJSONObject appends both values after the parent's fields.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.GameplayEvent;
import com.netflix.cl.model.game.mobile.AppTamperingType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Indicates that tampering with the application was detected.
 */
public class AppTamperingDetected extends GameplayEvent {

    static {
        initKeys(false);
    }

    static String appTamperingDetailsKey;

    static String contextTypeKey;

    static String appTamperingTypeKey;

    private AppTamperingType appTamperingType;

    private String appTamperingDetails;

    public AppTamperingDetected(AppTamperingType appTamperingType, String appTamperingDetails, String deviceSessionId) {
        super(deviceSessionId);
        addContextType(contextTypeKey);

        this.appTamperingType = appTamperingType;
        this.appTamperingDetails = appTamperingDetails;
    }
    
    /**
     * Decodes the JSON keys of this event.
     * @param recursed when true, the keys are decoded twice
     */
    public static void initKeys(boolean recursed){
         if(recursed){
         initKeys(false);
         }
         
        appTamperingTypeKey = ExternalControllerDisconnected.decrypt("");
        appTamperingDetailsKey = ExternalControllerDisconnected.decrypt("");
        contextTypeKey = ExternalControllerDisconnected.decrypt("");
     }

    @Override
    public JSONObject toJSONObject() {
        JSONObject eventJson = super.toJSONObject();
        ExtCLUtils.addObjectToJson(eventJson, appTamperingTypeKey, appTamperingType);
        // The details are a plain String and so go through addStringToJson, while the tampering
        // type object goes through addObjectToJson.
        ExtCLUtils.addStringToJson(eventJson, appTamperingDetailsKey, appTamperingDetails);
        return eventJson;
    }
}
