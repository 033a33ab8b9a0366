/*
 * Discrete event marking that logging has started. Apart from the inherited fields it carries only
 * a constant key and value pair, identical for every instance.
 */
package com.netflix.cl.model.event.discrete;


import org.json.JSONException;
import org.json.JSONObject;

/**
 * Событие об инициализации логирования.
 */
public final class LoggerInitialized extends DiscreteEvent
{
    /**
     * The implicit super() runs first, so the discrete type is added before the logger type.
     */
    public LoggerInitialized() 
    {
        this.addContextType(loggerContextType);
    }

    @Override
    public JSONObject toJSONObject() 
    {
        try {
        JSONObject obj = super.toJSONObject();
        // Writes the same static value for every instance, set once when the class loaded.
        obj.put(loggerKey, loggerValue);
        return obj;
        } catch (JSONException e) {
            // Wraps the checked exception, since the overridden method declares none.
            throw new IllegalStateException(e);
        }
    }

    static String loggerContextType;
    static String loggerValue;
    static String loggerKey;

    static 
    {
        initStrings(false);
    }
    
    public static void initStrings(boolean recursive) {
        if (recursive) 
        {
            initStrings(false);
        }
        
        loggerContextType = Selected.decode("");
        loggerKey = Selected.decode("");
        loggerValue = Selected.decode("");
    }
}
