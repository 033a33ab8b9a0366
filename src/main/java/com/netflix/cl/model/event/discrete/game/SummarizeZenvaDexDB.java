package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.game.ZenvaDexDbRecord;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Event that reports the ZenvaDexDb local DB state.
 */
public class SummarizeZenvaDexDB extends GameplayEvent {

    static {
        initKeys(false);
    }

    static String contextTypeKey;

    static String localDbStateKey;

    private ZenvaDexDbRecord[] localDbState;

    public SummarizeZenvaDexDB(ZenvaDexDbRecord[] localDbState, String gameplaySessionId) {
        super(gameplaySessionId);
        addContextType(contextTypeKey);

        this.localDbState = localDbState;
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
        localDbStateKey = SignInSucceeded.decodeString("");
     }
     

    @Override
    public JSONObject toJSONObject() {
        JSONObject eventJson = super.toJSONObject();
        ExtCLUtils.addObjectToJson(eventJson, localDbStateKey, localDbState);
        return eventJson;
    }
}
