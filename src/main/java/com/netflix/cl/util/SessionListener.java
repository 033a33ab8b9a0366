package com.netflix.cl.util;

import com.netflix.cl.model.event.session.Session;
import com.netflix.cl.model.event.session.SessionEnded;

public interface SessionListener {
    void onStartSession(Session session);

    void onEndSession(Session session, SessionEnded endedParams);
}
