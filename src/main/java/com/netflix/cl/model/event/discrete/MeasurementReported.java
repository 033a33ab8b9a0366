/*
 * Abstract base for discrete events that carry a measurement id. Subclasses chain through its
 * constructor to add their own context type and fields after the measurement id.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Базовый класс для событий с измерениями.
 */
public abstract class MeasurementReported extends DiscreteEvent 
{

    /**
     * Идентификатор измерения.
     */
    private Long measurementId;

    /**
     * Создает событие с измерением.
     * 
     * @param measurementId идентификатор измерения
     */
    public MeasurementReported(Long measurementId) 
    {
        // Runs the DiscreteEvent constructor first, so the measurement type follows the discrete
        // type.
        super();
        this.addContextType(measurementContextType);
        this.measurementId = measurementId;
    }
    
    @Override
    public JSONObject toJSONObject() {
        JSONObject obj = super.toJSONObject();
        // The id is written through the generic object helper and may be null, because it is
        // boxed.
        ExtCLUtils.addObjectToJson(obj, measurementIdKey, measurementId);
        return obj;
    }

    static String measurementContextType;
    static String measurementIdKey;

    static {
        initStrings(false);
    }

    public static void initStrings(boolean recursive) {
        if (recursive)
            initStrings(false);
        measurementContextType = Selected.decode("");
        measurementIdKey = Selected.decode("");
    }

}
