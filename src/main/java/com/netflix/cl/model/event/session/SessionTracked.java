/*
 * Abstract base for session events that carry tracking info. The constructor stores the
 * TrackingInfo, trackingInfo() returns it, and toJSONObject appends it to Session's JSON under a
 * decoded key. It adds no context type of its own, so subclasses such as Presentation and
 * NavigationLevel register theirs.
 */
package com.netflix.cl.model.event.session;

import com.netflix.cl.model.Tracked;
import com.netflix.cl.model.TrackingInfo;

import org.json.JSONObject;

public abstract class SessionTracked extends Session implements Tracked {
    static String trackingInfoKey;
    private TrackingInfo trackingInfo;

    static {
        Presentation.decodeState = 8227;
        SessionTracked.initStrings(false);
    }

    public SessionTracked(TrackingInfo trackingInfo) {
        super();
        this.trackingInfo = trackingInfo;
    }

    public static void initStrings(boolean repeat) {
        if(repeat) {
            SessionTracked.initStrings(false);
        }

        SessionTracked.trackingInfoKey = Presentation.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        addJsonSerializerToJson(json, SessionTracked.trackingInfoKey, this.trackingInfo);
        return json;
    }

    @Override
    public TrackingInfo trackingInfo() {
        return this.trackingInfo;
    }
}
