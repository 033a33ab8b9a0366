/*
 * Ends a ValidateInput action session as rejected, recording an error string. toJSONObject appends
 * that string to SessionEnded's JSON under a decoded key through ExtCLUtils.addStringToJson. The
 * static initializer resets Presentation's decode state before decoding the context type and key.
 */
package com.netflix.cl.model.event.session;

import com.netflix.cl.model.event.session.action.ValidateInput;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class ValidateInputRejected extends SessionEnded {
    static String errorKey;
    static String contextType;
    private String error;

    static {
        Presentation.decodeState = 8227;
        ValidateInputRejected.initStrings(false);
    }

    public ValidateInputRejected(ValidateInput validateInput, String error) {
        super(validateInput);
        addContextType(ValidateInputRejected.contextType);
        // The error is stored exactly as given, and how a null value is written is left to
        // addStringToJson.
        this.error = error;
    }

    public static void initStrings(boolean repeat) {
        if(repeat) {
            ValidateInputRejected.initStrings(false);
        }

        ValidateInputRejected.contextType = Presentation.decodeString("");
        ValidateInputRejected.errorKey = Presentation.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addStringToJson(json, ValidateInputRejected.errorKey, this.error);
        return json;
    }
}
