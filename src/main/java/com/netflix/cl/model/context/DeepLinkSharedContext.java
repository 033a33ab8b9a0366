/*
 * A logging context that carries one shared uuid string. The constructor tags the instance with
 * this class's context type. toJSONObject writes the uuid under sharedUuidKey, on top of the JSON
 * that the CLContext ancestors produce.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DeepLinkSharedContext extends CLContext implements Exclusive {
    /**
     * Both static strings are decoded at class load and shared by all instances.
     */
    static String contextType;
    static String sharedUuidKey;
    private String sharedUuid;

    static {
        // The class-specific init name keeps this method apart from CLContext.initKeys, and the
        // class initializer runs it once.
        initDeepLinkSharedKeys(false);
    }

    /**
     * @param contextValue value to set in context
     */
    public DeepLinkSharedContext(String contextValue) {
        // Superclass constructors have already run, so this tag is added after any tags they add.
        this.addContextType(DeepLinkSharedContext.contextType);
        this.sharedUuid = contextValue;
    }

    public static void initDeepLinkSharedKeys(boolean isRecursive) {
        if (isRecursive) {
            initDeepLinkSharedKeys(false);
        }
        contextType = TestAllocations.decodeString("");
        sharedUuidKey = TestAllocations.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = super.toJSONObject();

        // Only the uuid is added here. Every other entry comes from super.toJSONObject.
        ExtCLUtils.addStringToJson(jsonObject, DeepLinkSharedContext.sharedUuidKey, this.sharedUuid);
        return jsonObject;
    }
}
