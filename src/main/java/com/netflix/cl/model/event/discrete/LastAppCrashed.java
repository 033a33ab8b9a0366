/*
 * Event saying that the previous application session ended in a crash. It carries only an error
 * description, which is written under errorKey on top of the discrete event fields.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Событие о том, что прошлый сеанс приложения завершился сбоем.
 */
public class LastAppCrashed extends DiscreteEvent 
{

    private String error;

    public LastAppCrashed(String error) 
    {
        super();
        this.addContextType(crashContextType);
        // Stored unchanged. The constructor does not validate the value.
        this.error = error;
    }

    @Override
    public JSONObject toJSONObject() 
    {
        JSONObject obj = super.toJSONObject();
        // Added after every field written by the parent classes.
        ExtCLUtils.addStringToJson(obj, errorKey, error);
        return obj;
    }

    static String errorKey;
    static String crashContextType;
    static {
        initStrings(false);
    }

    public static void initStrings(boolean recursive) {
        if (recursive)
            initStrings(false);
        errorKey = Selected.decode("");
        crashContextType = Selected.decode("");
    }

}
