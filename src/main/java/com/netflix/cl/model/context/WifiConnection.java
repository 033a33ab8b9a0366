/*
 * Adds one decoded context type on top of NetworkConnection. The type string is decoded once, in
 * the static block, through TestAllocations.decodeString.
 */
package com.netflix.cl.model.context;

import org.json.JSONException;
import org.json.JSONObject;

public class WifiConnection extends NetworkConnection {

    static String wifiContextType;

    static {
        initWifiConnectionStrings(false);
    }

    public WifiConnection() {
        addContextType(wifiContextType);
        
    }

    public static void initWifiConnectionStrings(boolean forceInit) {
        if (forceInit)
            initWifiConnectionStrings(false);
        
            wifiContextType = TestAllocations.decodeString("");
        
    }

    /**
     * Adds no fields of its own, so the JSON is exactly what NetworkConnection produces.
     */
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jObj = super.toJSONObject();
        
        return jObj;
    }
}
