package com.netflix.cl.model;

import org.json.JSONException;
import org.json.JSONObject;

public interface TrackingInfo {
    JSONObject toJSONObject() throws JSONException;
}
