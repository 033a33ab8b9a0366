/*
 * Records a dismissed push notification as a kind of acknowledged event. The constructor passes
 * the time and tracking info to the superclass and then tags one more context type. Its JSON is
 * the superclass JSON, with no fields added.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.Tracked;
import com.netflix.cl.model.TrackingInfo;

import org.json.JSONObject;

/**
 * Push notification was dismissed
 */
public class PushNotificationDismissed extends PushNotificationAcknowledged implements Tracked {

    static { initStrings17(false); }
    static String dismissedContextType;
    public static void initStrings17(boolean t) {
        if (t) { initStrings17(false); }
        dismissedContextType = Selected.decode("");
    }

    public PushNotificationDismissed(Long dismissedTime, TrackingInfo trackingInfo) {
        super(dismissedTime, trackingInfo);
        addContextType(dismissedContextType);
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        return json;
    }

}
