/*
 * Abstract base for severed contexts. Its constructor adds a shared severed type tag ahead of any
 * subclass tag. It is declared Exclusive and contributes no JSON fields of its own.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.model.Exclusive;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Severed extends CLContext implements Exclusive {
    /**
     * Decoded once at class load and inherited in effect by each subclass instance through the
     * constructor.
     */
    static String contextType;

    static {
        // Runs before any subclass initializer, so the tag is ready for subclass constructors.
        initSeveredKeys(false);
    }

    public Severed() {
        // Runs before subclass constructor bodies, so this tag is added first.
        this.addContextType(Severed.contextType);
    }

    public static void initSeveredKeys(boolean isRecursive) {
        if (isRecursive) {
            initSeveredKeys(false);
        }
        contextType = TestAllocations.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // Only the inherited JSON is returned.
        return super.toJSONObject();
    }
}
