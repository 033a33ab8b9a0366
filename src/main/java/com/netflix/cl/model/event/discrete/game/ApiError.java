/*
 * Abstract base for API call errors, which adds the attempt count and the duration in milliseconds
 * to an ErrorOccurred event. The constructor forwards the transaction id, error type, error
 * details and session id to ErrorOccurred, then tags its context type. toJSONObject appends the
 * two numbers after the superclass fields.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.game.ErrorType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Error occurred during an API call.
 */
public abstract class ApiError extends ErrorOccurred {

    static { initStrings23(false); }
    /**
     * These static keys are shared by all instances and assigned by the static block when the
     * class loads. AchievementErrorBase builds its JSON on top of this class.
     */
    static String apiErrorContextType;
    static String durationMsKey;
    static String attemptNbrKey;
    public static void initStrings23(boolean t) {
        if (t) { initStrings23(false); }
        apiErrorContextType = SignInSucceeded.decodeString("");
        durationMsKey = SignInSucceeded.decodeString("");
        attemptNbrKey = SignInSucceeded.decodeString(""); }
    /**
     * Number of attempts made for the API call.
     */
    private Long attemptNbr;

    /**
     * Time taken in milliseconds to complete the API request.
     */
    private Long durationMs;

    public ApiError(Long attemptNbr, Long durationMs, String transactionUuid, ErrorType errorType, ErrorDetails errorDetail, String gameplaySessionId) {
        super(transactionUuid, errorType, errorDetail, gameplaySessionId);
        addContextType(apiErrorContextType);
        this.attemptNbr = attemptNbr;
        this.durationMs = durationMs;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, attemptNbrKey, attemptNbr);
        ExtCLUtils.addObjectToJson(json, durationMsKey, durationMs);
        return json;
    }

}
