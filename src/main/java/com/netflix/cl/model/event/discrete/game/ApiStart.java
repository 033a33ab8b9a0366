/*
 * Marks the start of a client API call by adding one context type after the ApiBase constructor
 * runs. It stores nothing else and returns the superclass JSON unchanged.
 */
package com.netflix.cl.model.event.discrete.game;

import org.json.JSONObject;

/**
 * API call initiated from the client.
 */
public abstract class ApiStart extends ApiBase {

    static { initStrings31(false); }
    static String apiStartContextType;
    public static void initStrings31(boolean t) {
        if (t) { initStrings31(false); }
        apiStartContextType = SignInSucceeded.decodeString("");
    }
    public ApiStart(String transactionUuid, String gameplaySessionId) {
        super(transactionUuid, gameplaySessionId);
        addContextType(apiStartContextType);
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        return json;
    }

}
