/*
 * A logging context that holds the operating system version string. The constructor tags the
 * instance with this class's context type. toJSONObject writes the version under osVersionKey, on
 * top of the JSON from the CLContext ancestors. Both static strings are decoded when the class
 * initializes.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OsVersion extends CLContext implements Exclusive {
    /**
     * Static, so every OsVersion shares one tag and one key name.
     */
    static String contextType;
    static String osVersionKey;
    /**
     * The operating system version running on the device
     */
    private String osVersion;

    static {
        // Runs at class initialization, so the tag is set before the constructor reads it.
        initOsVersionKeys(false);
    }

    /**
     * @param contextValue value to set in context
     */
    public OsVersion(String contextValue) {
        // Superclass constructors run first, so this tag follows any they add.
        this.addContextType(OsVersion.contextType);
        this.osVersion = contextValue;
    }

    public static void initOsVersionKeys(boolean isRecursive) {
        if (isRecursive) {
            initOsVersionKeys(false);
        }
        contextType = TestAllocations.decodeString("");
        osVersionKey = TestAllocations.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = super.toJSONObject();

        // Adds the version string. The other entries come from super.
        ExtCLUtils.addStringToJson(jsonObject, OsVersion.osVersionKey, this.osVersion);
        return jsonObject;
    }
}
