package com.netflix.cl.model.event.session.action;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.Exclusive;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.session.action.pft.RunTest;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/** The action of navigating from one app view to another; one at a time. */
public class Navigate extends ActionTracked implements Exclusive {
    static String contextType;
    static String viewKey;
    static String parentViewKey;
    static String commandKey;
    private final AppView view;
    private final AppView parentView;
    private final CommandValue command;

    static {
        initNavigateKeys(false);
    }

    public Navigate(AppView view, AppView parentView, CommandValue command, TrackingInfo trackingInfo) {
        super(trackingInfo);
        addContextType(contextType);
        this.view = view;
        this.parentView = parentView;
        this.command = command;
    }

    public static void initNavigateKeys(boolean repeat) {
        if (repeat) {
            initNavigateKeys(false);
        }
        contextType = RunTest.xorDecode("");
        viewKey = RunTest.xorDecode("");
        parentViewKey = RunTest.xorDecode("");
        commandKey = RunTest.xorDecode("");
    }

    public AppView getView() {
        return view;
    }

    public AppView getParentView() {
        return parentView;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, viewKey, view);
        ExtCLUtils.addObjectToJson(json, parentViewKey, parentView);
        ExtCLUtils.addObjectToJson(json, commandKey, command);
        return json;
    }
}
