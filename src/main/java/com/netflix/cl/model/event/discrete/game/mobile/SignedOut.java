/*
 * Discrete event for a sign-out, storing the sign-out type as a plain string. When the class is
 * initialized, the context type name and the JSON key are loaded. The constructor tags the event,
 * and toJSONObject adds the type after the DiscreteEvent entries.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class SignedOut extends DiscreteEvent {

    static String signOutTypeKey;
    static String contextTypeName;


    private String signOutType;

    static {
        initKeys(false);
    }


    public static void initKeys(boolean recompute) {
        if (recompute) {
            initKeys(false);
        }

        signOutTypeKey = ExternalControllerDisconnected.decrypt("");
        contextTypeName = ExternalControllerDisconnected.decrypt("");
    }


    public SignedOut(String signOutType) {
        addContextType(contextTypeName);
        this.signOutType = signOutType;
    }


    @Override
    public JSONObject toJSONObject() {
        JSONObject ret = super.toJSONObject();

        // The value is written as given, with no check against a fixed set of sign-out kinds.
        ExtCLUtils.addStringToJson(ret, signOutTypeKey, signOutType);

        return ret;

    }
}
