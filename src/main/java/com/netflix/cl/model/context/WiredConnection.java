/*
 * Adds one decoded context type on top of NetworkConnection. The type string is decoded once, in
 * the static block, through TestAllocations.decodeString.
 */
package com.netflix.cl.model.context;

import org.json.JSONException;
import org.json.JSONObject;

public class WiredConnection extends NetworkConnection {

    static String wiredContextType;

    static {
        initWiredConnectionStrings(false);
    }

    public WiredConnection() {
        addContextType(wiredContextType);
        
    }

    public static void initWiredConnectionStrings(boolean forceInit) {
        if (forceInit)
            initWiredConnectionStrings(false);
        
            wiredContextType = TestAllocations.decodeString("");
        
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
