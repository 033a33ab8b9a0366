package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.ApiEnd;

import org.json.JSONObject;

/**
 * End-of-call event for a preferred language reset. All seven values are passed unchanged to
 * ApiEnd, and the only addition is a context type name that is loaded at class initialization, so
 * the JSON output is exactly the parent's.
 */
public class PreferredLanguageResetEnd extends ApiEnd {

    static String contextTypeName;

    static {
        initKeys(false);
    }

    /**
     * Public, so code outside the class can reload the static name at any time; events built
     * afterwards use the new value.
     */
    public static void initKeys(boolean recompute) {
        if (recompute) {
            initKeys(false);
        }

        contextTypeName = ExternalControllerDisconnected.decrypt("");
    }


    public PreferredLanguageResetEnd(String sessionId, 
                                     Boolean success, 
                                     Long latencyMsecs, 
                                     String sessionId2, 
                                     Long epochTime, 
                                     String controllerId, 
                                     String userId) {

        super(sessionId, success, latencyMsecs, sessionId2, epochTime, controllerId, userId);
        addContextType(contextTypeName);
    }
    

    @Override
    public JSONObject toJSONObject() {
        JSONObject ret = super.toJSONObject();
        return ret;
    }
}
