/*
 * Tracked event for a push notification that was acknowledged. It adds only its context type to
 * what PushNotificationResolved stores and serializes.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.Tracked;
import com.netflix.cl.model.TrackingInfo;

import org.json.JSONObject;

/**
 * Событие подтверждения push-уведомления.
 */
public class PushNotificationAcknowledged extends PushNotificationResolved implements Tracked
{

    public PushNotificationAcknowledged(Long notificationId, TrackingInfo trackingInfo) 
    {
        // Notification id and tracking info are stored by the parent. This class adds its own type
        // only after the parent finishes.
        super(notificationId, trackingInfo);
        this.addContextType(acknowledgedContextType);
    }
    
    @Override
    public JSONObject toJSONObject() {
        // Adds no fields of its own, so the output is exactly the parent's.
        return super.toJSONObject();
    }

    static String acknowledgedContextType;
    static {
        initStrings(false);
    }

    public static void initStrings(boolean recursive) {
        if (recursive) {
            initStrings(false);
        }
        acknowledgedContextType = Selected.decode("");
    }

}
