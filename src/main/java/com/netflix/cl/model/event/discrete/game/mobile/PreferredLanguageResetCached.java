/*
 * Language-reset event built on ApiRequestCached instead of ApiStart. It adds only its own context
 * type name, which is loaded at class initialization and passed to addContextType after the parent
 * constructor has taken the session id and client event.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.ApiRequestCached;

import org.json.JSONObject;

public class PreferredLanguageResetCached extends ApiRequestCached {

    static String contextTypeName;

    static {
        initKeys(false);
    }

    public static void initKeys(boolean recompute) {
        if (recompute) {
            initKeys(false);
        }

        contextTypeName = ExternalControllerDisconnected.decrypt("");
    }


    public PreferredLanguageResetCached(String sessionId,
              String clientEvent) {
        super(sessionId, clientEvent);
        addContextType(contextTypeName);
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject ret = super.toJSONObject();
        return ret;
    }


    
}
