/*
 * Models a profile identity session event carrying a profile GUID string. toJSONObject adds that
 * string to the ProfileIdentity output under a decoded key through ExtCLUtils.addStringToJson.
 * Static initialization resets Presentation's decode state, then decodes the context type and the
 * key.
 */
package com.netflix.cl.model.event.session;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class ProfileGuid extends ProfileIdentity {
    static String contextType;
    static String profileGuidKey;
    private String profileGuid;

    static {
        Presentation.decodeState = 8227;
        ProfileGuid.initStrings(false);
    }

    public ProfileGuid(String profileGuid) {
        super();
        addContextType(ProfileGuid.contextType);
        this.profileGuid = profileGuid;
    }

    public static void initStrings(boolean repeat) {
        // With repeat true, the nested call runs the assignments once and they then run again.
        if(repeat) {
            ProfileGuid.initStrings(false);
        }

        ProfileGuid.contextType = Presentation.decodeString("");
        ProfileGuid.profileGuidKey = Presentation.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addStringToJson(json, ProfileGuid.profileGuidKey, this.profileGuid);
        return json;
    }
}
