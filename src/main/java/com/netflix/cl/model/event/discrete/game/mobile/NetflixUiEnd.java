/*
 * Records the end of an API call that showed a UI view, adding a response code, the view and a
 * response string to what ApiEnd already records. When the class is initialized, initKeys loads
 * the JSON key names and the context type name into static fields. Each constructor then tags the
 * event with that context type, and toJSONObject adds the three extra entries to the parent's
 * JSON.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.event.discrete.game.ApiEnd;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class NetflixUiEnd extends ApiEnd {

    static String responseStringKey;
    static String contextTypeName;
    static String viewKey;
    static String responseCodeKey;


    // response code, view shown and response string
    private String responseCode;
    private AppView view;
    private String responseString;

    static {
        // Runs once at class initialization, so the key fields are set before any constructor or
        // toJSONObject call reads them.
        initKeys(false);
    }
    

    public NetflixUiEnd(String responseCode, AppView view, String responseString, String requestId, Boolean success,
            Long latencyMsecs, String sessionId, Long epochTime, String clientIdentity, String userIdentity) {
        super(requestId, success, latencyMsecs, sessionId, epochTime, clientIdentity, userIdentity);
        addContextType(contextTypeName);
        this.responseCode = responseCode;
        this.view = view;
        this.responseString = responseString;
    }


    /**
     * With recompute true, the method first runs the plain pass and then assigns every field
     * again, so both paths leave the fields holding the results of the last decrypt calls.
     */
    public static void initKeys(boolean recompute) {
        if (recompute) {
            initKeys(false);
        }

        contextTypeName = ExternalControllerDisconnected.decrypt("");
        viewKey = ExternalControllerDisconnected.decrypt("");
        responseCodeKey = ExternalControllerDisconnected.decrypt("");
        responseStringKey = ExternalControllerDisconnected.decrypt("");
    }


    @Override
    public JSONObject toJSONObject() {
        JSONObject ret = super.toJSONObject();

        ExtCLUtils.addStringToJson(ret, responseCodeKey, responseCode);

        ExtCLUtils.addObjectToJson(ret, viewKey, view);

        ExtCLUtils.addStringToJson(ret, responseStringKey, responseString);

        return ret;

    }


}
