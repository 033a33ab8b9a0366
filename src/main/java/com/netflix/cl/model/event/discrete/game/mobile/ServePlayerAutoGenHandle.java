package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.GameplayEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class ServePlayerAutoGenHandle extends GameplayEvent {

    static String handleKey;
    static String contextTypeName;


    private String handle;

    static {
        initKeys(false);
    }


    public static void initKeys(boolean recompute) {
        if (recompute) {
            initKeys(false);
        }

        handleKey = ExternalControllerDisconnected.decrypt("");
        contextTypeName = ExternalControllerDisconnected.decrypt("");
    }


    public ServePlayerAutoGenHandle(String handle,
                                    String sessionId) {
            // GameplayEvent receives only the session id, so this event records no latency,
            // success or identity values, unlike the ApiEnd events.
            super(sessionId);


        addContextType(contextTypeName);
        this.handle = handle;
    }


    @Override
    public JSONObject toJSONObject() {
        JSONObject ret = super.toJSONObject();

        ExtCLUtils.addStringToJson(ret, handleKey, handle);

        return ret;

    }
}
