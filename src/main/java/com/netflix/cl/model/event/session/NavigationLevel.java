/*
 * Models a navigation level session event that holds an AppView and, through SessionTracked,
 * tracking info. Its JSON is the parent's output plus the view under a decoded key. The static
 * initializer resets Presentation's decode state before decoding its context type and view key.
 */
package com.netflix.cl.model.event.session;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.Tracked;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class NavigationLevel extends SessionTracked implements Tracked {
    static String viewKey;
    static String contextType;
    private AppView view;

    static {
        Presentation.decodeState = 8227;
        NavigationLevel.initStrings(false);
    }

    public NavigationLevel(AppView view, TrackingInfo trackingInfo) {
        super(trackingInfo);
        // Registers this class's context type only after the superclass constructor has run.
        addContextType(NavigationLevel.contextType);
        this.view = view;
    }

    public static void initStrings(boolean repeat) {
        if(repeat) {
            NavigationLevel.initStrings(false);
        }

        NavigationLevel.contextType = Presentation.decodeString("");
        NavigationLevel.viewKey = Presentation.decodeString("");
    }

    public AppView getView() {
        return this.view;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, NavigationLevel.viewKey, this.view);
        return json;
    }
}
