package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Completion of the API call initiated from the client.
 */
public abstract class ApiEnd extends ApiBase {

    static { initStrings29(false); }
    static String errorStringKey;
    static String attemptNbrKey;
    static String errorCodeKey;
    static String apiEndContextType;
    static String wasCachedKey;
    static String durationMsKey;
    public static void initStrings29(boolean t) {
        if (t) { initStrings29(false); }
        errorStringKey = SignInSucceeded.decodeString("");
        attemptNbrKey = SignInSucceeded.decodeString("");
        errorCodeKey = SignInSucceeded.decodeString("");
        apiEndContextType = SignInSucceeded.decodeString("");
        wasCachedKey = SignInSucceeded.decodeString("");
        durationMsKey = SignInSucceeded.decodeString(""); }
    /**
     * Error string received if the API call fails.
     */
    private String errorString;

    /**
     * Indicates if the API response was cached.
     */
    private Boolean wasCached;

    /**
     * Indicates the number of attempts made for the API call.
     */
    private Long attemptNbr;

    /**
     * Error code received if the API request was unsuccessful.
     */
    private String errorCode;

    /**
     * Time taken in milliseconds to complete the API request.
     */
    private Long durationMs;

    public ApiEnd(String errorString, Boolean wasCached, Long attemptNbr, String errorCode, Long durationMs, String transactionUuid, String gameplaySessionId) {
        super(transactionUuid, gameplaySessionId);
        addContextType(apiEndContextType);
        this.errorString = errorString;
        this.wasCached = wasCached;
        this.attemptNbr = attemptNbr;
        this.errorCode = errorCode;
        this.durationMs = durationMs;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addStringToJson(json, errorStringKey, errorString);
        ExtCLUtils.addObjectToJson(json, wasCachedKey, wasCached);
        ExtCLUtils.addObjectToJson(json, attemptNbrKey, attemptNbr);
        ExtCLUtils.addStringToJson(json, errorCodeKey, errorCode);
        ExtCLUtils.addObjectToJson(json, durationMsKey, durationMs);
        return json;
    }

}
