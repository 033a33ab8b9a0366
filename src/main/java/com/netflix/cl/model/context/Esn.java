/*
 * A logging context that holds one Esn value as a string. The constructor adds this class's
 * context type. toJSONObject writes the value under esnKey, on top of the JSON from the CLContext
 * chain. The keys are decoded once when the class loads.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Esn extends CLContext implements Exclusive {
    /**
     * Static strings shared by every instance and filled by initEsnKeys.
     */
    static String contextType;
    static String esnKey;
    /**
     * The value of the ESN
     */
    private String esn;

    static {
        // Runs once at class load, before any Esn can be constructed.
        initEsnKeys(false);
    }

    /**
     * @param contextValue value to set in context
     */
    public Esn(String contextValue) {
        // Superclass constructors have already run, so this tag comes after theirs.
        this.addContextType(Esn.contextType);
        this.esn = contextValue;
    }

    public static void initEsnKeys(boolean isRecursive) {
        if (isRecursive) {
            initEsnKeys(false);
        }
        contextType = TestAllocations.decodeString("");
        esnKey = TestAllocations.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = super.toJSONObject();

        // The only entry this class adds.
        ExtCLUtils.addStringToJson(jsonObject, Esn.esnKey, this.esn);
        return jsonObject;
    }
}
