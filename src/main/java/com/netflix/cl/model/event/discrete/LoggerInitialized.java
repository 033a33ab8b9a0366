package com.netflix.cl.model.event.discrete;

import lombok.SneakyThrows;

import org.json.JSONObject;

/**
 * Событие об инициализации логирования.
 */
public final class LoggerInitialized extends DiscreteEvent
{
    public LoggerInitialized() 
    {
        this.addContextType(loggerContextType);
    }

    @Override
    @SneakyThrows
    public JSONObject toJSONObject() 
    {
        JSONObject obj = super.toJSONObject();
        obj.put(loggerKey, loggerValue);
        return obj;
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
