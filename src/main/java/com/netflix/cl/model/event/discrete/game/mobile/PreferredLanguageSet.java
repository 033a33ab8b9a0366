/*
 * Start-of-call event for setting a preferred language. It stores the requested language code
 * beside the ApiStart fields. At class initialization the context type name and the key for the
 * code are loaded, and toJSONObject writes the code under that key after the parent's entries.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.ApiStart;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class PreferredLanguageSet extends ApiStart {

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


    public PreferredLanguageSet(String languageCode,
                                String sessionId,
              String clientEvent
              ) {
        super(sessionId, clientEvent);
        addContextType(contextTypeName);
        this.languageCode = languageCode;
    }


    @Override
    public JSONObject toJSONObject() {
        JSONObject ret = super.toJSONObject();

        // The key comes from the static languageCodeKey, so reloading it through initKeys changes
        // the key for all later serializations, even for events built earlier.
        ExtCLUtils.addStringToJson(ret, languageCodeKey, languageCode);
        return ret;
    }
}
