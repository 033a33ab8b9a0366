package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.game.AchievementDbRecord;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Event that reports the achievement local cache state.
 */
public abstract class SummarizeAchievementDB extends GameplayEvent {

    static {
        initKeys(false);
    }

    static String localCacheStateKey;

    static String contextTypeKey;

    private AchievementDbRecord[] localCacheState;

    public SummarizeAchievementDB(AchievementDbRecord[] localCacheState, String gameplaySessionId) {
        super(gameplaySessionId);
        addContextType(contextTypeKey);

        this.localCacheState = localCacheState;
    }
    
    /**
     * Decodes the JSON keys of this event.
     * @param recursed when true, the keys are decoded twice
     */
    public static void initKeys(boolean recursed){
         if(recursed){
         initKeys(false);
         }
         
        contextTypeKey = SignInSucceeded.decodeString("");
        localCacheStateKey = SignInSucceeded.decodeString("");
     }
     

    @Override
    public JSONObject toJSONObject() {
        JSONObject eventJson = super.toJSONObject();
        ExtCLUtils.addObjectToJson(eventJson, localCacheStateKey, localCacheState);
        return eventJson;
    }
}
