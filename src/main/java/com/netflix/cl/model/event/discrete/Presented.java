package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.Tracked;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/** A view was shown to the user. */
public class Presented extends DiscreteEventTracked implements Tracked {
    static { initPresentedStrings(false); }
    static String viewKey;
    static String isHeadlessKey;
    static String presentedContextType;

    public static void initPresentedStrings(boolean t) {
        if (t) { initPresentedStrings(false); }
        presentedContextType = Selected.decode("");
        viewKey = Selected.decode("");
        isHeadlessKey = Selected.decode("");
    }

    private AppView view;
    private Boolean isHeadless;

    public Presented(AppView view, Boolean isHeadless, TrackingInfo trackingInfo) {
        super(trackingInfo);
        addContextType(presentedContextType);
        this.view = view;
        this.isHeadless = isHeadless;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, viewKey, view);
        ExtCLUtils.addObjectToJson(json, isHeadlessKey, isHeadless);
        return json;
    }
}
