package com.netflix.cl.model.event.session.action;

import com.netflix.cl.model.Exclusive;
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

    public static void initContextType(boolean repeat) {
        if (repeat) {
            initContextType(false);
        }
        contextType = RunTest.xorDecode("");
    }
}
