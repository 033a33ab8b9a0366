/*
 * A network connection context. Its constructor adds its own type tag after the tag that
 * NetworkConnection's constructor adds, so each instance carries both. Serialization adds nothing
 * beyond the parent.
 */
package com.netflix.cl.model.context;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileConnection extends NetworkConnection {
    static String mobileConnectionContextType;

    static {
        // Java initializes NetworkConnection first, so the parent's tag is set before this one.
        initMobileConnectionKeys(false);
    }

    public MobileConnection() {
        // Runs after NetworkConnection's constructor, so this tag is the second one added.
        this.addContextType(MobileConnection.mobileConnectionContextType);
    }

    public static void initMobileConnectionKeys(boolean isRecursive) {
        if (isRecursive) {
            initMobileConnectionKeys(false);
        }
        mobileConnectionContextType = TestAllocations.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // There are no extra fields, so the parent output is returned unchanged.
        return super.toJSONObject();
    }
}
