/*
 * Records a failed authorization check for a gameplay session. It extends DiscreteEvent directly,
 * so it keeps the session id itself. The constructor adds its context type after the superclass
 * constructor, and toJSONObject writes the id as a string onto the superclass JSON.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Authorization check failed.
 */
public class AuthCheckFailed extends DiscreteEvent {

    static { initStrings33(false); }
    static String gameplaySessionIdKey;
    static String authCheckFailedContextType;
    public static void initStrings33(boolean t) {
        if (t) { initStrings33(false); }
        // Called from the static block, so both values are in place before any constructor reads
        // the context type.
        gameplaySessionIdKey = SignInSucceeded.decodeString("");
        authCheckFailedContextType = SignInSucceeded.decodeString(""); }
    /**
     * Unique session ID of the game client for every player’s gameplay session.
     */
    private String gameplaySessionId;

    public AuthCheckFailed(String gameplaySessionId) {
        super();
        addContextType(authCheckFailedContextType);
        this.gameplaySessionId = gameplaySessionId;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addStringToJson(json, gameplaySessionIdKey, gameplaySessionId);
        return json;
    }

}
