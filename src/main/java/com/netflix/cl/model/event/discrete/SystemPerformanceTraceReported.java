/*
 * Reports a system performance trace. It passes the payload and the start and end times to the
 * superclass, then adds one context type. Its JSON is the superclass JSON with nothing added.
 */
package com.netflix.cl.model.event.discrete;

import org.json.JSONObject;

/**
 * Reports a system performance trace
 */
public class SystemPerformanceTraceReported extends PerformanceTraceReported {

    static { initStrings20(false); }
    static String systemPerformanceContextType;
    public static void initStrings20(boolean t) {
        if (t) { initStrings20(false); }
        systemPerformanceContextType = Selected.decode("");
    }
    public SystemPerformanceTraceReported(JSONObject payloadData, Long startTime, Long endTime) {
        super(payloadData, startTime, endTime);
        addContextType(systemPerformanceContextType);
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        return json;
    }

}
