/*
 * Abstract base for resolved push notification events. It keeps a resolved time and tags its
 * context type after the superclass constructor runs. It then appends that time to the superclass
 * JSON under a static key, which is set once when the class loads.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.Tracked;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Push notification resolved
 */
public abstract class PushNotificationResolved extends DiscreteEventTracked implements Tracked {

    static { initStrings15(false); }
    static String resolvedTimeKey;
    static String resolvedContextType;
    public static void initStrings15(boolean t) {
        if (t) { initStrings15(false); }
        resolvedTimeKey = Selected.decode("");
        resolvedContextType = Selected.decode("");
    }
    /**
     * The time the push notification was resolved.
     */
    private Long resolvedTime;

    public PushNotificationResolved(Long resolvedTime, TrackingInfo trackingInfo) {
        super(trackingInfo);
        addContextType(resolvedContextType);
        this.resolvedTime = resolvedTime;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        // The key comes from the static block, so it is assigned before any instance can be
        // serialized.
        ExtCLUtils.addObjectToJson(json, resolvedTimeKey, resolvedTime);
        return json;
    }

}
