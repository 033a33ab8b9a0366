/*
 * Records an app state change with the gameplay session id and the new and previous states. It
 * extends DiscreteEvent directly instead of the gameplay event chain, so it stores the session id
 * itself and writes it under its own key. The constructor calls the no-argument superclass
 * constructor, adds its context type and stores the three values. toJSONObject appends the session
 * id, new state and previous state to the superclass JSON.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.AppStateType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * The state of the app changed.
 */
public class AppStateChanged extends DiscreteEvent {

    static { initStrings32(false); }
    static String previousStateKey;
    static String newStateKey;
    static String gameplaySessionIdKey;
    static String appStateChangedContextType;
    public static void initStrings32(boolean t) {
        if (t) { initStrings32(false); }
        previousStateKey = SignInSucceeded.decodeString("");
        appStateChangedContextType = SignInSucceeded.decodeString("");
        gameplaySessionIdKey = SignInSucceeded.decodeString("");
        newStateKey = SignInSucceeded.decodeString(""); }
    /**
     * Unique session ID of the game client for every player’s gameplay session.
     */
    private String gameplaySessionId;

    /**
     * The new state of the app.
     */
    private AppStateType newState;

    /**
     * The previous state of the app.
     */
    private AppStateType previousState;

    /**
     * The new state comes before the previous state. Both have the same type, so a call site that
     * swaps them still compiles.
     */
    public AppStateChanged(String gameplaySessionId, AppStateType newState, AppStateType previousState) {
        super();
        addContextType(appStateChangedContextType);
        this.gameplaySessionId = gameplaySessionId;
        this.newState = newState;
        this.previousState = previousState;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addStringToJson(json, gameplaySessionIdKey, gameplaySessionId);
        ExtCLUtils.addObjectToJson(json, newStateKey, newState);
        ExtCLUtils.addObjectToJson(json, previousStateKey, previousState);
        return json;
    }

}
