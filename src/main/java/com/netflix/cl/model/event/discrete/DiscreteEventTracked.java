/*
 * Adds tracking information to a discrete event. The value is stored at construction, returned
 * unchanged by trackingInfo(), and written under trackingInfoKey after all the parent's fields
 * during serialization.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.Tracked;
import com.netflix.cl.model.TrackingInfo;

import org.json.JSONObject;

/**
 * Подкласс {@link DiscreteEvent}, который содержит информацию об отслеживании.
 */
public abstract class DiscreteEventTracked extends DiscreteEvent implements Tracked {

    public DiscreteEventTracked(TrackingInfo trackingInfo) 
    {
        super();
        // Stored as given with no null check. The same reference is later both serialized and
        // returned.
        this.trackingInfo = trackingInfo;
    }

    private TrackingInfo trackingInfo;

    @Override
    public JSONObject toJSONObject() 
    {
        JSONObject obj = super.toJSONObject();
        // Runs after the parent's serialization, so the tracking field is added to the object the
        // parent already filled.
        addJsonSerializerToJson(obj, trackingInfoKey, trackingInfo);
        return obj;
    }

    @Override
    public TrackingInfo trackingInfo() {
        return trackingInfo;
    }

    static String trackingInfoKey;

    static {
        initStrings(false);
    }

    public static void initStrings(boolean recursive) {
        if (recursive) {
            initStrings(false);
        }
        trackingInfoKey = Selected.decode("");
    }

}
