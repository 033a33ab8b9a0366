/*
 * Abstract base for input contexts that carry a confidence value. Every subclass constructor runs
 * through this one, which registers the user input context type before it stores the confidence.
 * toJSONObject adds the confidence under a static key on top of the CLContext JSON, and both
 * strings come from TestAllocations.decodeString in the static block.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UserInput extends CLContext implements Exclusive {

    private Double confidence;
    static String confidenceKey;
    static String userInputContextType;

    static {
        initUserInputStrings(false);
    }

    public UserInput(Double confidence) {
        addContextType(userInputContextType);
        this.confidence = confidence;
    }

    public static void initUserInputStrings(boolean forceInit) {
        if (forceInit)
            initUserInputStrings(false);
        
            confidenceKey = TestAllocations.decodeString("");
        
            userInputContextType = TestAllocations.decodeString("");
        
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jObj = super.toJSONObject();
        
            ExtCLUtils.addObjectToJson(jObj, confidenceKey, confidence);
        
        return jObj;
    }
}
