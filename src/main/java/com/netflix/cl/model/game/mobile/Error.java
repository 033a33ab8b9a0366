/*
 * Carries an error's message, code, user-visibility flag and optional cause, and writes them to
 * JSON under four static keys. ControllerCharacteristics.xorDecode decodes those keys once, when
 * the class loads.
 */
package com.netflix.cl.model.game.mobile;

import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Error extends Data {
    private String code;
    private Boolean userVisible;
    /**
     * Fully qualified because this class's own name, Error, hides the com.netflix.cl.model type
     * used for the cause.
     */
    private com.netflix.cl.model.Error cause;
    private String errorString;
    static String codeKey;
    static String userVisibleKey;
    static String causeKey;
    static String errorStringKey;

    /**
     * The first argument is the message and the second the code; they go into errorString and code
     * respectively.
     */
    public Error(String error, String errorCode, Boolean userVisible, com.netflix.cl.model.Error cause) {
        this.errorString = error;
        this.code = errorCode;
        this.userVisible = userVisible;
        this.cause = cause;
    }

    static {
        // Sets the shared counter back to its starting value before decoding, so the xorDecode
        // branch that needs 7284 or less stays skipped.
        ControllerCharacteristics.scrambleState = 7285;
        initKeys(false);
    }

    public static void initKeys(boolean normalize)
    {
        if (normalize)
        {
            initKeys(false);
        }
        codeKey = ControllerCharacteristics.xorDecode("");
        errorStringKey = ControllerCharacteristics.xorDecode("");
        causeKey = ControllerCharacteristics.xorDecode("");
        userVisibleKey = ControllerCharacteristics.xorDecode("");
    }
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jO = super.toJSONObject();
        // The two strings go through addStringToJson, while the flag and the cause go through
        // addObjectToJson.
        ExtCLUtils.addStringToJson(jO, errorStringKey, errorString);
        ExtCLUtils.addStringToJson(jO, codeKey, code);
        ExtCLUtils.addObjectToJson(jO, userVisibleKey, userVisible);
        ExtCLUtils.addObjectToJson(jO, causeKey, cause);
        return jO;
    }
}
