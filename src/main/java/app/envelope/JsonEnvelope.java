/*
 * Parses JSON text into a JSONObject, and toString renders it back inside a one-key wrapper object
 * after a fixed prefix. The log tags, the key and the prefix are static fields filled at class
 * load through AppContextHolder.decode.
 */
package app.envelope;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonEnvelope {
    public JSONObject json;

    static String logTag;
    static String payloadKey;
    static String errorTag;
    static String prefix;

    public JsonEnvelope(String data) throws JSONException {
        // For null or blank input, json stays null. Non-blank malformed input makes the JSONObject
        // constructor throw JSONException to the caller.
        if (StringUtils.isBlank(data)) return; // no data
        json = new JSONObject(data);
    }

    // Decodes the obfuscated string constants.
    public static void initStrings(boolean dummy2) {
        if (dummy2) initStrings(false);
        logTag = AppContextHolder.decode("");
        payloadKey = AppContextHolder.decode("");
        errorTag = AppContextHolder.decode("");
        prefix = AppContextHolder.decode("");
    }

    @Override
    public final String toString() {
        String str = prefix;
        try {
            StringBuilder builder = new StringBuilder(str);
            JSONObject wrapper = new JSONObject();
            wrapper.put(payloadKey, json);
            builder.append(wrapper.toString());
            str = builder.toString();
            return str;
        } catch (Throwable th) {
            // Any failure while building the wrapper is logged and turned into a null result
            // instead of being thrown.
            Log.e(errorTag, logTag, th);
            return null;
        }
    }

    static {
        initStrings(false);
    }
}
