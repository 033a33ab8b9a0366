package com.netflix.cl.model.envelope;

import org.json.JSONException;
import org.json.JSONObject;

/** A batch of logged events ready to be sent. */
public interface LoggingEnvelope {
    JSONObject toJSONObject() throws JSONException;

    int getNumberOfEvents();
}
