/*
 * Carries a UI locale string and adds it under a static key onto the superclass JSON. The static
 * block decodes the key and the context type with TestAllocations.decodeString, so both exist
 * before the constructor passes the context type to addContextType.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UiLocale extends CLContext implements Exclusive {

    private String uiLocale;
    static String uiLocaleKey;
    static String uiLocaleContextType;

    static {
        initUiLocaleStrings(false);
    }

    public UiLocale(String uiLocale) {
        addContextType(uiLocaleContextType);
        this.uiLocale = uiLocale;
    }

    public static void initUiLocaleStrings(boolean forceInit) {
        if (forceInit)
            initUiLocaleStrings(false);
        
            uiLocaleKey = TestAllocations.decodeString("");
        
            uiLocaleContextType = TestAllocations.decodeString("");
        
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jObj = super.toJSONObject();
        
            // The locale is stored as given and goes through the string helper, unlike the numeric
            // fields, which other context classes add with addObjectToJson.
            ExtCLUtils.addStringToJson(jObj, uiLocaleKey, uiLocale);
        
        return jObj;
    }
}
