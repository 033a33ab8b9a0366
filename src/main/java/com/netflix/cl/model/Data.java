package com.netflix.cl.model;

import org.json.JSONException;
import org.json.JSONObject;

/** Base of every logged value: serializes itself to JSON. */
public abstract class Data {
    public JSONObject toJSONObject() throws JSONException {
        return new JSONObject();
    }
}
