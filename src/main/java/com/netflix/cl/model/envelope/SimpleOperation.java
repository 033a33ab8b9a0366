package com.netflix.cl.model.envelope;

import org.json.JSONArray;

/** An operation that writes itself as plain values into the delta's array. */
public interface SimpleOperation extends Operation {
    JSONArray addItself(JSONArray array);
}
