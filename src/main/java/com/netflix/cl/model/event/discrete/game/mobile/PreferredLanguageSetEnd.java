/*
 * End-of-call event for setting a preferred language, recording the language code with the ApiEnd
 * timing, success and identity values. The static initializer loads the context type name and the
 * key for the code. The constructor passes the seven common values to ApiEnd before tagging and
 * storing the code, and toJSONObject appends the code last.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.ApiEnd;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class PreferredLanguageSetEnd extends ApiEnd {

    static String languageCodeKey;
    static String contextTypeName;


    private String languageCode;

    static {
        initKeys(false);
    }


    public static void initKeys(boolean recompute) {
        if (recompute) {
            initKeys(false);
        }

        contextTypeName = ExternalControllerDisconnected.decrypt("");
        languageCodeKey = ExternalControllerDisconnected.decrypt("");
    }


    public PreferredLanguageSetEnd(String languageCode,
                                   String sessionId,
                                   Boolean success,
                                   Long latencyMsecs,
                                   String sessionId2,
                                   Long epochTime, String controllerId, String userId) {

        // The call to super must come first in Java, so the context type and the language code are
        // always applied on top of a fully built ApiEnd.
        super(sessionId, success, latencyMsecs, sessionId2, epochTime, controllerId, userId);
        addContextType(contextTypeName);
        this.languageCode = languageCode;
    }


    @Override
    public JSONObject toJSONObject() {
        JSONObject ret = super.toJSONObject();

        ExtCLUtils.addStringToJson(ret, languageCodeKey, languageCode);
        return ret;

    }
}
