package com.netflix.cl.model.context;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** The user came in through a deep link. */
public class DeepLinkInput extends UserInput {
    private Boolean isDeferred;
    private String deepLink;
    static String isDeferredKey;
    static String deepLinkKey;
    static String deepLinkInputContextType;

    static {
        initDeepLinkInputStrings(false);
    }

    public DeepLinkInput(Boolean isDeferred, String deepLink, Double confidence) {
        super(confidence);
        addContextType(deepLinkInputContextType);
        this.isDeferred = isDeferred;
        this.deepLink = deepLink;
    }

    public static void initDeepLinkInputStrings(boolean forceInit) {
        if (forceInit)
            initDeepLinkInputStrings(false);
        isDeferredKey = TestAllocations.decodeString("");
        deepLinkKey = TestAllocations.decodeString("");
        deepLinkInputContextType = TestAllocations.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jObj = super.toJSONObject();
        ExtCLUtils.addObjectToJson(jObj, isDeferredKey, isDeferred);
        ExtCLUtils.addStringToJson(jObj, deepLinkKey, deepLink);
        return jObj;
    }
}
