/*
 * End-of-call event for a player access check that carries one extra Boolean, access, beside the
 * timing, success and identity values that ApiEnd keeps. When the class is initialized, the key
 * names are set. The constructor tags the event with its context type, and toJSONObject appends
 * the access entry.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.ApiEnd;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class PlayerAccessCheckEnd extends ApiEnd {

    static String contextTypeName;
    static String accessKey;


    private Boolean access;

    static {
        initKeys(false);
    }


    public static void initKeys(boolean recompute) {
        if (recompute) {
            initKeys(false);
        }

        accessKey = ExternalControllerDisconnected.decrypt("");
        contextTypeName = ExternalControllerDisconnected.decrypt("");
    }


    public PlayerAccessCheckEnd(Boolean access, 
                                String sessionId, 
                                Boolean success, 
                                Long latencyMsecs, 
                                String sessionId2, 
                                Long epochTime, 
                                String controllerId, 
                                String userId) {

        // The values go to ApiEnd by position, so sessionId fills the parent's first slot and
        // sessionId2 fills the fourth, as separate values.
        super(sessionId, success, latencyMsecs, sessionId2, epochTime, controllerId, userId);
        addContextType(contextTypeName);
        this.access = access;
    }
    

    @Override
    public JSONObject toJSONObject() {
        JSONObject ret = super.toJSONObject();

        // access is a boxed Boolean, so it is added as an object rather than a string, after all
        // entries the parent has written.
        ExtCLUtils.addObjectToJson(ret, accessKey, access);

        return ret;

    }
}
