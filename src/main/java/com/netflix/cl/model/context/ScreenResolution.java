/*
 * A logging context that holds the screen width and height as Long values. The constructor tags
 * the instance with this class's context type and stores both dimensions. toJSONObject adds them
 * under widthKey and heightKey to the inherited JSON. All three static strings are decoded at
 * class load.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ScreenResolution extends CLContext implements Exclusive {
    /**
     * Static key names and the type tag, assigned once by the static block.
     */
    static String heightKey;
    static String contextType;
    static String widthKey;
    /**
     * The screen width
     */
    private Long width;
    /**
     * The screen height
     */
    private Long height;

    static {
        // Runs before any instance exists, so contextType is set when the constructor calls
        // addContextType.
        initScreenResolutionKeys(false);
    }

    /**
     * Both values are stored unchecked. A null or a non-positive size passes through to
     * addObjectToJson.
     */
    public ScreenResolution(Long width, Long height) {
        this.addContextType(ScreenResolution.contextType);
        this.width = width;
        this.height = height;
    }

    public static void initScreenResolutionKeys(boolean isRecursive) {
        if (isRecursive) {
            initScreenResolutionKeys(false);
        }
        // The keys are decoded before the tag here. The order does not matter, because nothing
        // reads these fields until the method returns.
        widthKey = TestAllocations.decodeString("");
        heightKey = TestAllocations.decodeString("");
        contextType = TestAllocations.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = super.toJSONObject();

        // Width is written before height. Each value goes through addObjectToJson, which also
        // decides how a null is handled.
        ExtCLUtils.addObjectToJson(jsonObject, ScreenResolution.widthKey, this.width);
        ExtCLUtils.addObjectToJson(jsonObject, ScreenResolution.heightKey, this.height);

        return jsonObject;
    }
}
