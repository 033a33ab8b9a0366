package com.netflix.cl.model.event.session;

import com.netflix.cl.model.event.Event;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/** Logged when a session ends; names the session by its id. */
public class SessionEnded extends Event {
    static String contextType;
    static String sessionIdKey;
    private final Long sessionId;

    static {
        Presentation.decodeState = 8227;
        SessionEnded.initStrings(false);
    }

    public SessionEnded(Session session) {
        super();
        addContextType(SessionEnded.contextType);
        this.sessionId = session.getId();
    }

    public static void initStrings(boolean repeat) {
        if (repeat) {
            SessionEnded.initStrings(false);
        }
        SessionEnded.contextType = Presentation.decodeString("");
        SessionEnded.sessionIdKey = Presentation.decodeString("");
    }

    public Long getSessionId() {
        return this.sessionId;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, SessionEnded.sessionIdKey, this.sessionId);
        return json;
    }
}
