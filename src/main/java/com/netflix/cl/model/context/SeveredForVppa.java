/*
 * A severed context for Vppa. Construction adds its own tag after the one the Severed constructor
 * adds, so an instance carries both. Serialization adds nothing beyond the parent.
 */
package com.netflix.cl.model.context;

import org.json.JSONException;
import org.json.JSONObject;

public class SeveredForVppa extends Severed {
    static String severedForVppaContextType;

    static {
        // Java initializes Severed first, so both tags are set before the first instance is built.
        initSeveredForVppaKeys(false);
    }

    public SeveredForVppa() {
        // Follows the Severed constructor, so this tag is the second one added.
        this.addContextType(SeveredForVppa.severedForVppaContextType);
    }

    public static void initSeveredForVppaKeys(boolean isRecursive) {
        if (isRecursive) {
            initSeveredForVppaKeys(false);
        }
        severedForVppaContextType = TestAllocations.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // There are no extra fields, so the parent JSON is returned unchanged.
        return super.toJSONObject();
    }
}
