package com.netflix.cl.model;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** A throwable as logged: name, message, stack and the error that caused it. */
public class Error extends Data {
    static String errorTypeKey;
    static String messageKey;
    static String stackTraceKey;
    static String causeKey;

    static {
        initKeys(false);
    }

    public static void initKeys(boolean isRecursive) {
        if (isRecursive) {
            initKeys(false);
        }
        errorTypeKey = ErrorDetails.xorWithKeyTable("");
        messageKey = ErrorDetails.xorWithKeyTable("");
        stackTraceKey = ErrorDetails.xorWithKeyTable("");
        causeKey = ErrorDetails.xorWithKeyTable("");
    }

    private final String errorType;
    private final String message;
    private final String stackTrace;
    private final Error cause;

    public Error(String errorType, String message, String stackTrace, Error cause) {
        this.errorType = errorType;
        this.message = message;
        this.stackTrace = stackTrace;
        this.cause = cause;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addStringToJson(json, errorTypeKey, errorType);
        ExtCLUtils.addStringToJson(json, messageKey, message);
        ExtCLUtils.addStringToJson(json, stackTraceKey, stackTrace);
        ExtCLUtils.addObjectToJson(json, causeKey, cause);
        return json;
    }
}
