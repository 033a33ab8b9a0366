/*
 * A logging context for performance traces. Its constructor adds one type tag, and serialization
 * adds nothing beyond the inherited JSON. It is not declared Exclusive.
 */
package com.netflix.cl.model.context;

import org.json.JSONException;
import org.json.JSONObject;

public class PerformanceTrace extends CLContext {
    static String contextType;

    static {
        // Class initialization sets the tag before any constructor uses it.
        initPerformanceTraceKeys(false);
    }

    public PerformanceTrace() {
        // This tag is added after any tags the superclass constructors add.
        this.addContextType(PerformanceTrace.contextType);
    }

    public static void initPerformanceTraceKeys(boolean isRecursive) {
        if (isRecursive) {
            initPerformanceTraceKeys(false);
        }
        contextType = TestAllocations.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // There are no fields, so the inherited JSON is returned as is.
        return super.toJSONObject();
    }
}
