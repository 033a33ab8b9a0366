/*
 * Abstract base for completed achievement API calls. It adds a retry count and response code to
 * the names, action type and metadata carried by AchievementEventBase. Its constructor forwards
 * those values to the superclass and then adds its own context type. toJSONObject appends the two
 * fields after everything the superclass chain wrote.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.game.AchievementActionType;
import com.netflix.cl.model.game.AchievementMetadata;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Achievement API call was completed.
 */
public abstract class AchievementEventCompletedBase extends AchievementEventBase {

    static { initStrings28(false); }
    static String retryCountKey;
    static String completedContextType;
    static String responseCodeKey;
    public static void initStrings28(boolean t) {
        if (t) { initStrings28(false); }
        // Runs from the static block when the class loads. With true, it runs the false path first
        // and then assigns the three values again.
        completedContextType = SignInSucceeded.decodeString("");
        retryCountKey = SignInSucceeded.decodeString("");
        responseCodeKey = SignInSucceeded.decodeString("");
    }
    /**
     * Number of retry attempts executed prior to firing this event.
     */
    private Long retryCount;

    /**
     * Response code provided by the API.
     */
    private String responseCode;

    public AchievementEventCompletedBase(Long retryCount, String responseCode, String[] achievementNames, AchievementActionType achievementActionType, AchievementMetadata achievementMetadata, String transactionUuid, String gameplaySessionId) {
        super(achievementNames, achievementActionType, achievementMetadata, transactionUuid, gameplaySessionId);
        addContextType(completedContextType);
        this.retryCount = retryCount;
        this.responseCode = responseCode;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, retryCountKey, retryCount);
        // The response code goes through the string helper, while the Long retry count goes
        // through the object helper.
        ExtCLUtils.addStringToJson(json, responseCodeKey, responseCode);
        return json;
    }

}
