/*
 * Discrete event for a successful sign-in that records only the authentication type. The context
 * type name and the key for the type are static fields filled at class initialization. The
 * constructor tags the event, and toJSONObject writes the type after the DiscreteEvent entries.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.mobile.AuthType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class SignInSucceeded extends DiscreteEvent {

    static String authTypeKey;
    static String contextTypeName;


    private AuthType authType;

    static {
        initKeys(false);
    }


    public static void initKeys(boolean recompute) {
        if (recompute) {
            initKeys(false);
        }

        contextTypeName = ExternalControllerDisconnected.decrypt("");
        authTypeKey = ExternalControllerDisconnected.decrypt("");
    }


    /**
     * DiscreteEvent's no-argument constructor runs implicitly before this body, so the tag and the
     * auth type are applied on top of it.
     */
    public SignInSucceeded(AuthType authType) {
        addContextType(contextTypeName);
        this.authType = authType;
    }


    @Override
    public JSONObject toJSONObject() {
        JSONObject ret = super.toJSONObject();

        ExtCLUtils.addObjectToJson(ret, authTypeKey, authType);

        return ret;

    }
}
