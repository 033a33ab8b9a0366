package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.Tracked;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Event raised when a push notification is presented to the
 * customer (when the push notification is displayed on the customer device)
 */
public class PushNotificationPresented extends DiscreteEventTracked implements Tracked {

    static { initStrings18(false); }
    static String presentedTimeKey;
    static String presentedContextType;
    public static void initStrings18(boolean t) {
        if (t) { initStrings18(false); }
        presentedContextType = Selected.decode("");
        presentedTimeKey = Selected.decode("");
    }
    /**
     * The time when the push notification was presented.
     */
    private Long presentedTime;

    public PushNotificationPresented(Long presentedTime, TrackingInfo trackingInfo) {
        super(trackingInfo);
        addContextType(presentedContextType);
        this.presentedTime = presentedTime;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, presentedTimeKey, presentedTime);
        return json;
    }

}
