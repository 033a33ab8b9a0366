/*
 * Carries a UTC offset and adds it under a static key to the JSON built by CLContext. Its static
 * block decodes the key and the context type with TestAllocations.decodeString, so the context
 * type is set before the constructor registers it.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeZone extends CLContext implements Exclusive {

    private Long utcOffset;
    static String utcOffsetKey;
    static String timeZoneContextType;

    static {
        initTimeZoneStrings(false);
    }

    public TimeZone(Long utcOffset) {
        addContextType(timeZoneContextType);
        this.utcOffset = utcOffset;
    }

    /**
     * When forceInit is true, it first runs the plain pass and then assigns both strings again.
     */
    public static void initTimeZoneStrings(boolean forceInit) {
        if (forceInit)
            initTimeZoneStrings(false);
        
            timeZoneContextType = TestAllocations.decodeString("");
        
            utcOffsetKey = TestAllocations.decodeString("");
        
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jObj = super.toJSONObject();
        
            ExtCLUtils.addObjectToJson(jObj, utcOffsetKey, utcOffset);
        
        return jObj;
    }
}
