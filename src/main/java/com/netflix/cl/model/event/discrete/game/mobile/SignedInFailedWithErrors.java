/*
 * Sign-in failure event that adds error details to the authentication type kept by SignInFailed.
 * This class declares its own static contextTypeName, which hides the parent's, so each instance
 * is tagged twice: first with the parent's name, then with this one. toJSONObject likewise adds
 * the details after the parent's auth type entry.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.game.mobile.AuthType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class SignedInFailedWithErrors extends SignInFailed {

    static String errorDetailsKey;
    static String contextTypeName;


    private ErrorDetails errorDetails;

    static {
        initKeys(false);
    }

    public static void initKeys(boolean recompute) {
        if (recompute) {
            initKeys(false);
        }

        errorDetailsKey = ExternalControllerDisconnected.decrypt("");
        contextTypeName = ExternalControllerDisconnected.decrypt("");
    }


    public SignedInFailedWithErrors(ErrorDetails errorDetails, AuthType authType) {
        super(authType);
        // Uses this class's contextTypeName. The parent's name was already added inside
        // super(authType), so the two tags end up in that order.
        addContextType(contextTypeName);
        this.errorDetails = errorDetails;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject ret = super.toJSONObject();

        ExtCLUtils.addObjectToJson(ret, errorDetailsKey, errorDetails);

        return ret;

    }
}
