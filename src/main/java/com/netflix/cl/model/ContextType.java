package com.netflix.cl.model;

import com.netflix.cl.util.ExtCLUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A context, session or event: has an id and the list of its types, most derived first. */
public abstract class ContextType extends Data {
    static String idKey;
    static String typeKey;

    static {
        initKeys(false);
    }

    public static void initKeys(boolean isRecursive) {
        if (isRecursive) {
            initKeys(false);
        }
        idKey = ErrorDetails.xorWithKeyTable("");
        typeKey = ErrorDetails.xorWithKeyTable("");
    }

    protected long id;
    protected final List<String> types = new ArrayList<>();

    public long getId() {
        return id;
    }

    protected void addContextType(String type) {
        types.add(0, type);
    }

    protected static void addStringToJson(JSONObject json, String key, String value) {
        ExtCLUtils.addStringToJson(json, key, value);
    }

    protected static void addJsonSerializerToJson(JSONObject json, String key, TrackingInfo value) {
        ExtCLUtils.addObjectToJson(json, key, value);
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        json.put(idKey, id);
        json.put(typeKey, new JSONArray(types));
        return json;
    }
}
