/*
 * Abstract base for connection contexts. Its constructor adds a shared connection type tag, so
 * every concrete subclass carries that tag before its own. It is declared Exclusive and adds no
 * fields of its own to the JSON.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.model.Exclusive;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NetworkConnection extends CLContext implements Exclusive {
    /**
     * Decoded once at class load. Every subclass instance reuses this tag.
     */
    static String contextType;

    static {
        // Subclass initialization triggers this first, so the tag exists before any subclass
        // constructor runs.
        initNetworkConnectionKeys(false);
    }

    public NetworkConnection() {
        // Runs before any subclass constructor body, so this tag always precedes the subclass tag.
        this.addContextType(NetworkConnection.contextType);
    }

    public static void initNetworkConnectionKeys(boolean isRecursive) {
        if (isRecursive) {
            initNetworkConnectionKeys(false);
        }
        contextType = TestAllocations.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // Only the inherited JSON is returned.
        return super.toJSONObject();
    }
}
