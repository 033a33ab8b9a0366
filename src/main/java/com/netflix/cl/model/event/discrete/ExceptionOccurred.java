/*
 * Event reporting an exception in the application. It stores whether the user saw it and an error
 * description, and adds both to the JSON produced by DiscreteEvent. The context type is appended
 * after the discrete type.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Событие об исключении в приложении.
 */
public class ExceptionOccurred extends DiscreteEvent 
{

    /**
     * Boxed Boolean, so three states are possible: true, false or null.
     */
    private Boolean userVisible;
    private String error;

    /**
     * Constructor
     * @param userVisible видно ли исключение пользователю
     * @param error описание ошибки
     */
    public ExceptionOccurred(Boolean userVisible, String error) 
    {
        super();
        this.addContextType(exceptionContextType);
        this.userVisible = userVisible;
        this.error = error;
    }
    
    @Override
    public JSONObject toJSONObject() {
        JSONObject obj = super.toJSONObject();
        // The flag goes through the generic object helper, while the error text uses the string
        // helper.
        ExtCLUtils.addObjectToJson(obj, userVisibleKey, userVisible);
        ExtCLUtils.addStringToJson(obj, errorKey, error);
        return obj;
    }

    static String exceptionContextType;
    static String errorKey;
    static String userVisibleKey;

    static 
    {
        initStrings(false);
    }
    
    /**
     * The static block calls this with false. Passing true only repeats the same assignments once
     * more.
     */
    public static void initStrings(boolean recursive) 
    {
        if (recursive)
            initStrings(false);
        exceptionContextType = Selected.decode("");
        errorKey = Selected.decode("");
        userVisibleKey = Selected.decode("");
    }

}
