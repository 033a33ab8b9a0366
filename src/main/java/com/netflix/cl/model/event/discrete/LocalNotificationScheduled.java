/*
 * Tracked discrete event describing a scheduled local notification. The constructor stores a
 * duration, a payload and a creation time. Serialization adds them after the tracking fields, with
 * the payload as a nested JSON object rather than as text.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.Tracked;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Событие о запланированном локальном уведомлении.
 */
public class LocalNotificationScheduled extends DiscreteEventTracked implements Tracked 
{

    /**
     * All three fields are boxed or references, so each may be null. The constructor checks none
     * of them.
     */
    private Long duration;
    private JSONObject payload;
    private Long createdTime;

    /**
     * Constructor
     * 
     * @param duration длительность
     * @param payload содержимое локального уведомления
     * @param createdTime время создания
     * @param trackingInfo информация об отслеживании
     */
    public LocalNotificationScheduled(Long duration, JSONObject payload, Long createdTime, TrackingInfo trackingInfo) {
        // Tracking info must reach the parent constructor, because the parent stores it before
        // this class adds its own context type.
        super(trackingInfo);
        this.addContextType(notificationContextType);
        this.duration = duration;
        this.payload = payload;
        this.createdTime = createdTime;
    }

    @Override
    public JSONObject toJSONObject()
    {
        JSONObject obj = super.toJSONObject();
        ExtCLUtils.addObjectToJson(obj, durationKey, duration);
        // Uses the JSON helper, so the payload is nested as an object, unlike DebugEvent, which
        // stringifies its properties.
        ExtCLUtils.addJsonToJson(obj, payloadKey, payload);
        ExtCLUtils.addObjectToJson(obj, createdTimeKey, createdTime);
        return obj;
    }

    static String notificationContextType;
    static String durationKey;
    static String payloadKey;
    static String createdTimeKey;

    static {
        initStrings(false);
    }

    public static void initStrings(boolean recursive) {
        if (recursive) {
            initStrings(false);
        }
        // Assignment order here has no effect; each field is independent.
        createdTimeKey = Selected.decode("");
        notificationContextType = Selected.decode("");
        durationKey = Selected.decode("");
        payloadKey = Selected.decode("");
    }

}
