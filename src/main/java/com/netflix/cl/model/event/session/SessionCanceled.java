/*
 * Marks a session as canceled: it passes the given session to SessionEnded and adds its own
 * decoded context type, leaving serialization entirely to the parent.
 */
package com.netflix.cl.model.event.session;

public class SessionCanceled extends SessionEnded {
    static String contextType;

    static {
        Presentation.decodeState = 8227;
        SessionCanceled.initStrings(false);
    }

    public SessionCanceled(Session session) {
        super(session);
        addContextType(SessionCanceled.contextType);
    }

    public static void initStrings(boolean repeat) {
        if(repeat) {
            SessionCanceled.initStrings(false);
        }

        SessionCanceled.contextType = Presentation.decodeString("");
    }
}
