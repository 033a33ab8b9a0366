package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.ApiEnd;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class SavePlayerHandleEnd extends ApiEnd {

    static String handleKey;
    static String autoGenHandlesServedKey;
    static String contextTypeName;


    private String handle;
    private String[] autoGenHandlesServed;

    static {
        initKeys(false);
    }


    public static void initKeys(boolean recompute) {
        if (recompute) {
            initKeys(false);
        }

        autoGenHandlesServedKey = ExternalControllerDisconnected.decrypt("");
        handleKey = ExternalControllerDisconnected.decrypt("");
        contextTypeName = ExternalControllerDisconnected.decrypt("");
    }


    public SavePlayerHandleEnd(String handle,
                               String[] autoGenHandlesServed,
                               String sessionId,
                               Boolean success,
                               Long latencyMsecs,
                               String sessionId2,
                               Long epochTime,
                               String controllerId,
                               String userId) {

        super(sessionId, success, latencyMsecs, sessionId2, epochTime, controllerId, userId);
        addContextType(contextTypeName);
        this.handle = handle;
        // Only the array reference is stored, so if the caller later changes its elements, those
        // changes show up when toJSONObject runs.
        this.autoGenHandlesServed = autoGenHandlesServed;
    }


    @Override
    public JSONObject toJSONObject() {
        JSONObject ret = super.toJSONObject();


        ExtCLUtils.addStringToJson(ret, handleKey, handle);

        // A separate array helper writes all of the offered handles under one key, rather than one
        // entry per handle.
        ExtCLUtils.addStringArrayToJson(ret, autoGenHandlesServedKey, autoGenHandlesServed);

        return ret;

    }
}
