/*
 * Root of the API call events. It passes the gameplay session id to GameplayEvent, tags its own
 * context type and adds the transaction UUID to the superclass JSON. Each subclass shown here
 * builds its JSON on top of this one.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Base for API call events from the client.
 */
public abstract class ApiBase extends GameplayEvent {

    static { initStrings25(false); }
    static String apiBaseContextType;
    static String transactionUuidKey;
    public static void initStrings25(boolean t) {
        if (t) { initStrings25(false); }
        apiBaseContextType = SignInSucceeded.decodeString("");
        transactionUuidKey = SignInSucceeded.decodeString(""); }
    /**
     * Unique ID of the API transaction.
     */
    private String transactionUuid;

    public ApiBase(String transactionUuid, String gameplaySessionId) {
        super(gameplaySessionId);
        addContextType(apiBaseContextType);
        this.transactionUuid = transactionUuid;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        // The transaction UUID is written as a string, under a key set when the class loads.
        ExtCLUtils.addStringToJson(json, transactionUuidKey, transactionUuid);
        return json;
    }

}
