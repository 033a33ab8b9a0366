/*
 * Gameplay event for the start of a stat request, holding the requested stat item and the stats
 * service type next to the session id kept by GameplayEvent. The static block fills the class-wide
 * JSON keys through SignInSucceeded.decodeString before any instance exists. The constructor then
 * registers the context type under one of those keys, and toJSONObject adds the two fields to the
 * parent's JSON.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.game.StatItem;
import com.netflix.cl.model.game.StatsService;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Event for when a stat request is started.
 */
public class StatEventStarted extends GameplayEvent {

    static {
        // Runs once at class load, so every key below is set before any constructor passes
        // contextTypeKey to addContextType.
        initKeys(false);
    }

    static String statItemKey;

    static String requestTypeKey;

    static String contextTypeKey;

    private StatItem statItem;

    private StatsService requestType;

    public StatEventStarted(StatItem statItem, StatsService requestType, String gameplaySessionId) {
        super(gameplaySessionId);
        addContextType(contextTypeKey);

        this.statItem = statItem;
        this.requestType = requestType;
    }
    
    /**
     * Decodes the JSON keys of this event.
     * @param recursed when true, the keys are decoded twice
     */
    public static void initKeys(boolean recursed){
         if(recursed){
         initKeys(false);
         }
         
        statItemKey = SignInSucceeded.decodeString("");
        requestTypeKey = SignInSucceeded.decodeString("");
        contextTypeKey = SignInSucceeded.decodeString("");
     }
     

    @Override
    public JSONObject toJSONObject() {
        JSONObject eventJson = super.toJSONObject();
        ExtCLUtils.addObjectToJson(eventJson, statItemKey, statItem);
        ExtCLUtils.addObjectToJson(eventJson, requestTypeKey, requestType);
        return eventJson;
    }
}
