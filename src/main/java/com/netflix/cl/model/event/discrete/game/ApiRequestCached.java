/*
 * Marks an API request that was answered from a cache. It only adds a context type on top of
 * ApiBase, and its JSON is the ApiBase JSON with no extra fields.
 */
package com.netflix.cl.model.event.discrete.game;

import org.json.JSONObject;

/**
 * API request that was answered from a cache.
 */
public abstract class ApiRequestCached extends ApiBase {

    static { initStrings30(false); }
    static String apiRequestCachedContextType;
    public static void initStrings30(boolean t) {
        if (t) { initStrings30(false); }
        apiRequestCachedContextType = SignInSucceeded.decodeString("");
    }
    public ApiRequestCached(String transactionUuid, String gameplaySessionId) {
        super(transactionUuid, gameplaySessionId);
        addContextType(apiRequestCachedContextType);
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        return json;
    }

}
