/*
 * Start-of-call event for a player access request. It passes its two strings, allowCode and
 * gamePlayKey, straight to ApiStart in the same positions that the sibling start events use for
 * session id and client event, and it adds only a context type name set at class initialization.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.ApiStart;

import org.json.JSONObject;

public class RequestPlayerAccess extends ApiStart {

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


    public RequestPlayerAccess(String allowCode, String gamePlayKey) {
        super(allowCode, gamePlayKey);
       addContextType(contextTypeName);
    }


    @Override
    public JSONObject toJSONObject() {
        JSONObject ret = super.toJSONObject();

        return ret;

    }
}
