/*
 * Performance trace event. It adds a trace data object and a session id on top of the measurement
 * event. For example, the context types end up as discrete, then measurement, then performance
 * trace, each added after its parents.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Событие с данными трассировки производительности.
 */
public class PerformanceTraceReported extends MeasurementReported 
{    
    private JSONObject data;
    private Long sessionId;
    
    /**
     * Constructor
     * @param data данные трассировки
     * @param sessionId идентификатор сеанса
     * @param measurementId идентификатор измерения
     */
    public PerformanceTraceReported(JSONObject data, Long sessionId, Long measurementId) 
    {
        // The measurement id is handed up, so it is stored and serialized by MeasurementReported.
        super(measurementId);
        this.addContextType(performanceTraceContextType);
        this.data = data;
        this.sessionId = sessionId;
    }
    
    /**
     * Returns the stored reference itself. Changes made through it appear in later serialization.
     */
    public JSONObject getData() 
    {
        return data;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject obj = super.toJSONObject();
        // Data is nested as a JSON object under dataKey.
        ExtCLUtils.addJsonToJson(obj, dataKey, data);
        // The session id is boxed and written through the generic object helper.
        ExtCLUtils.addObjectToJson(obj, sessionIdKey, sessionId);
        return obj;
    }
    

    static String performanceTraceContextType;
    static String sessionIdKey;
    static String dataKey;
    
    static {
        initStrings(false);
    }

    public static void initStrings(boolean recursive)
    {
        if (recursive) {
            initStrings(false);
        }
        dataKey = Selected.decode("");
        sessionIdKey = Selected.decode("");
        performanceTraceContextType = Selected.decode("");
    }

}
