/*
 * Abstract base for exclusive profile identity session events, such as ProfileGuid. Its
 * constructor adds a decoded context type after Session's constructor has run, and toJSONObject
 * passes Session's output through unchanged.
 */
package com.netflix.cl.model.event.session;

import com.netflix.cl.model.Exclusive;

import org.json.JSONObject;

public abstract class ProfileIdentity extends Session implements Exclusive {
    static String contextType;

    static {
        Presentation.decodeState = 8227;
        ProfileIdentity.initStrings(false);
    }

    public ProfileIdentity() {
        super();
        addContextType(ProfileIdentity.contextType);
    }

    public static void initStrings(boolean repeat) {
        if(repeat) {
            ProfileIdentity.initStrings(false);
        }

        ProfileIdentity.contextType = Presentation.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() {
        return super.toJSONObject();
    }
}
