package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.Tracked;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class PushNotificationReceived extends DiscreteEventTracked implements Tracked {
    static { initReceivedStrings(false); }
    static String notificationIdKey;
    static String receivedTimeKey;
    static String receivedContextType;

    public static void initReceivedStrings(boolean t) {
        if (t) { initReceivedStrings(false); }
        receivedContextType = Selected.decode("");
        notificationIdKey = Selected.decode("");
        receivedTimeKey = Selected.decode("");
    }

    private Long notificationId;
    private Long receivedTime;

    public PushNotificationReceived(Long notificationId, Long receivedTime, TrackingInfo trackingInfo) {
        super(trackingInfo);
        addContextType(receivedContextType);
        this.notificationId = notificationId;
        this.receivedTime = receivedTime;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, notificationIdKey, notificationId);
        ExtCLUtils.addObjectToJson(json, receivedTimeKey, receivedTime);
        return json;
    }
}
