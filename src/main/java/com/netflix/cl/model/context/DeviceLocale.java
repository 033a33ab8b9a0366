/*
 * A logging context that holds the device's locale string. The constructor tags the instance with
 * this class's context type. toJSONObject adds the locale under deviceLocaleKey to the JSON from
 * the ancestors. Both static strings come from TestAllocations.decodeString at class load.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceLocale extends CLContext implements Exclusive {
    /**
     * Shared by all instances and assigned once by the static block.
     */
    static String deviceLocaleKey;
    static String contextType;
    private String deviceLocale;

    static {
        // Class initialization runs this before any constructor, so the tag and the key are never
        // read unset.
        initDeviceLocaleKeys(false);
    }

    /**
     * @param contextValue value to set in context
     */
    public DeviceLocale(String contextValue) {
        // Runs after the superclass constructors, so this tag follows any they add.
        this.addContextType(DeviceLocale.contextType);
        this.deviceLocale = contextValue;
    }

    public static void initDeviceLocaleKeys(boolean isRecursive) {
        if (isRecursive) {
            initDeviceLocaleKeys(false);
        }
        contextType = TestAllocations.decodeString("");
        deviceLocaleKey = TestAllocations.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = super.toJSONObject();

        // Adds the locale. Everything else comes from the inherited output.
        ExtCLUtils.addStringToJson(jsonObject, DeviceLocale.deviceLocaleKey, this.deviceLocale);
        return jsonObject;
    }
}
