/*
 * Abstract base for achievement API errors, which adds the action type, retry count, response code
 * and achievement names to an API error event. The constructor hands the attempt, timing,
 * transaction and error details to the superclass, then tags its own context type. toJSONObject
 * appends its four fields after the superclass fields. The keys are static, shared by all
 * instances and filled when the class loads.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.game.AchievementActionType;
import com.netflix.cl.model.game.ErrorType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Error occurred during an achievement API call.
 */
public abstract class AchievementErrorBase extends ApiError {

    static { initStrings24(false); }
    /**
     * These static fields have no initializers, so the values the static block assigns are not
     * overwritten later in class initialization.
     */
    static String retryCountKey;
    static String achievementEventKey;
    static String achievementNamesKey;
    static String achievementErrorContextType;
    static String responseCodeKey;
    public static void initStrings24(boolean t) {
        // With true, the method first runs itself with false and then assigns again, so each field
        // is written twice.
        if (t) { initStrings24(false); }
        achievementErrorContextType = SignInSucceeded.decodeString("");
        retryCountKey = SignInSucceeded.decodeString("");
        achievementEventKey = SignInSucceeded.decodeString("");
        responseCodeKey = SignInSucceeded.decodeString("");
        achievementNamesKey = SignInSucceeded.decodeString(""); }
    /**
     * The type of action that was being performed on the achievement.
     */
    private AchievementActionType achievementEvent;

    /**
     * Number of retry attempts executed prior to firing this event.
     */
    private Long retryCount;

    /**
     * Response code received from the API server.
     */
    private String responseCode;

    /**
     * The names of the achievements involved in the call.
     */
    private String[] achievementNames;

    public AchievementErrorBase(AchievementActionType achievementEvent, Long retryCount, String responseCode, String[] achievementNames, Long attemptNbr, Long durationMs, String transactionUuid, ErrorType errorType, ErrorDetails errorDetail, String gameplaySessionId) {
        super(attemptNbr, durationMs, transactionUuid, errorType, errorDetail, gameplaySessionId);
        addContextType(achievementErrorContextType);
        this.achievementEvent = achievementEvent;
        this.retryCount = retryCount;
        this.responseCode = responseCode;
        // The names array is stored by reference rather than copied, so changes the caller makes
        // before serialization show up in the JSON.
        this.achievementNames = achievementNames;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, achievementEventKey, achievementEvent);
        ExtCLUtils.addObjectToJson(json, retryCountKey, retryCount);
        ExtCLUtils.addStringToJson(json, responseCodeKey, responseCode);
        ExtCLUtils.addStringArrayToJson(json, achievementNamesKey, achievementNames);
        return json;
    }

}
