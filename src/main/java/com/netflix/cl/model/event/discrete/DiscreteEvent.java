/*
 * Abstract base for one-off events. Its constructor adds the discrete context type after whatever
 * Event's constructor adds, and every subclass then appends its own type after this one.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.event.Event;

/**
 * Базовый класс для отдельных событий.
 */
public abstract class DiscreteEvent extends Event 
{

    public DiscreteEvent() {
        super();
        // Runs before any subclass constructor body, so the discrete type precedes the subclass's
        // own type.
        this.addContextType(discreteContextType);
    }

    public String getEventMostDerivedType() {
        return types.get(0);
    }


    static String discreteContextType;

    static {
        initStrings(false);
    }

    public static void initStrings(boolean recursive) {
        if (recursive)
            initStrings(false);
        discreteContextType = Selected.decode("");
    }

}
