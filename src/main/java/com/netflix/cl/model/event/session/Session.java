package com.netflix.cl.model.event.session;

import com.netflix.cl.model.event.Event;

/** An event that stays open until it is ended; its id names the session. */
public abstract class Session extends Event {
    static String contextType;

    static {
        Presentation.decodeState = 8227;
        Session.initStrings(false);
    }

    public Session() {
        super();
        addContextType(Session.contextType);
    }

    public static void initStrings(boolean repeat) {
        if (repeat) {
            Session.initStrings(false);
        }
        Session.contextType = Presentation.decodeString("");
    }
}
