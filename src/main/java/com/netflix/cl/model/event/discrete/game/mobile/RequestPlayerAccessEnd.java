package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.event.discrete.game.ApiEnd;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * End-of-call event for a player access request, carrying a response code, the view shown and a
 * response string on top of the ApiEnd values. At class initialization, four static fields receive
 * the context type name and three JSON keys. The constructor hands the common values to ApiEnd,
 * tags the event and keeps the three extras, which toJSONObject adds after the parent's entries.
 */
public class RequestPlayerAccessEnd extends ApiEnd {

    static String viewKey;
    static String contextTypeName;
    static String responseCodeKey;
    static String responseStringKey;


    // response code, view shown and response string
    private String responseCode;
    private AppView view;
    private String responseString;

    static {
        initKeys(false);
    }



    /**
     * The four assignments are independent of each other, so their order does not affect the
     * result; each one overwrites its field on every call.
     */
    public static void initKeys(boolean recompute) {
        if (recompute) {
            initKeys(false);
        }

        responseStringKey = ExternalControllerDisconnected.decrypt("");
        contextTypeName = ExternalControllerDisconnected.decrypt("");
        viewKey = ExternalControllerDisconnected.decrypt("");
        responseCodeKey  = ExternalControllerDisconnected.decrypt("");

    }


    public RequestPlayerAccessEnd(String responseCode,
                                  AppView view,
                                  String responseString,
                                  String sessionId,
                                  Boolean success,
                                  Long latencyMsecs,
                                  String sessionId2,
                                  Long epochTime,
                                  String controllerId,
                                  String userId) {

        super(sessionId, success, latencyMsecs, sessionId2, epochTime, controllerId, userId);
        addContextType(contextTypeName);
        this.responseCode = responseCode;
        this.view = view;
        this.responseString = responseString;
    }


    @Override
    public JSONObject toJSONObject() {
        JSONObject ret = super.toJSONObject();


        // The two strings use the string helper, while the view, an AppView, goes through the
        // object helper because it is not a plain string.
        ExtCLUtils.addStringToJson(ret, responseCodeKey, responseCode);

        ExtCLUtils.addObjectToJson(ret, viewKey, view);

        ExtCLUtils.addStringToJson(ret, responseStringKey, responseString);


        return ret;

    }
}
