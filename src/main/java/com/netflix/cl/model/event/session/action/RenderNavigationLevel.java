package com.netflix.cl.model.event.session.action;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.Exclusive;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.session.action.pft.RunTest;

/** The action of rendering a navigation level; one at a time. */
public class RenderNavigationLevel extends Action implements Exclusive {
    static String contextType;

    static {
        initContextType(false);
    }

    public RenderNavigationLevel() {
        addContextType(contextType);
    }

    /** The navigation level as the screen base starts it; the details it passes are not sent. */
    public RenderNavigationLevel(AppView view, AppView parentView, CommandValue command, TrackingInfo trackingInfo,
                                 String navigationLevel, boolean cached, String reason) {
        this();
    }

    public static void initContextType(boolean repeat) {
        if (repeat) {
            initContextType(false);
        }
        contextType = RunTest.xorDecode("");
    }
}
