/*
 * A logging context that holds the device model string. The constructor adds this class's context
 * type. toJSONObject puts the model under modelKey, on top of the inherited JSON. Both key strings
 * are decoded once at class load.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Device extends CLContext implements Exclusive {
    /**
     * Static and shared by every Device. They are set by initDeviceKeys before any instance is
     * built.
     */
    static String modelKey;
    static String contextType;
    /**
     * The model of the device
     */
    private String model;

    static {
        // Runs at class initialization, so contextType is ready when the constructor uses it.
        initDeviceKeys(false);
    }

    /**
     * @param contextValue value to set in context
     */
    public Device(String contextValue) {
        // Added after any tags the superclass constructors add.
        this.addContextType(Device.contextType);
        this.model = contextValue;
    }

    public static void initDeviceKeys(boolean isRecursive) {
        if (isRecursive) {
            initDeviceKeys(false);
        }
        contextType = TestAllocations.decodeString("");
        modelKey = TestAllocations.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = super.toJSONObject();

        // The only field this class contributes. The rest comes from the ancestors.
        ExtCLUtils.addStringToJson(jsonObject, Device.modelKey, this.model);
        return jsonObject;
    }
}
