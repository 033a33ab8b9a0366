package model;

import com.netflix.mediaclient.servicemgr.interface_.user.HandleConfiguration;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileData implements UserProfile {
    private final JSONObject json;

    public ProfileData(JSONObject json) {
        this.json = json;
    }

    private String text(String key) {
        return json.isNull(key) ? null : json.optString(key, null);
    }

    private void put(String key, Object value) {
        try {
            json.put(key, value == null ? JSONObject.NULL : value);
        } catch (JSONException ignored) {
        }
    }

    @Override
    public String getProfileGuid() {
        return text("profileGuid");
    }

    @Override
    public String getProfileName() {
        return text("profileName");
    }

    @Override
    public String getFullHandle() {
        return text("fullHandle");
    }

    @Override
    public String getAvatarUrl() {
        return text("avatarUrl");
    }

    @Override
    public String getPrimaryLanguage() {
        return text("primaryLanguage");
    }

    @Override
    public String getUcid() {
        return text("ucid");
    }

    @Override
    public String getGamerProfileId() {
        return text("gamerProfileId");
    }

    @Override
    public String getGamerAccessToken() {
        return text("gamerAccessToken");
    }

    @Override
    public void setGamerAccessToken(String token) {
        put("gamerAccessToken", token);
    }

    @Override
    public String getGamePreferredLanguage() {
        return text("gamePreferredLanguage");
    }

    @Override
    public void setGamePreferredLanguage(String language) {
        put("gamePreferredLanguage", language);
    }

    @Override
    public boolean isProfilePinLocked() {
        return json.optBoolean("isProfilePinLocked", false);
    }

    @Override
    public boolean isKidsProfile() {
        return json.optBoolean("isKidsProfile", false);
    }

    @Override
    public HandleConfiguration getHandleConfiguration() {
        JSONObject handle = json.optJSONObject("handleConfiguration");
        if (handle == null) {
            return null;
        }
        return new HandleConfiguration(handle.optInt("minLength"), handle.optInt("maxLength"),
                handle.optString("pattern"), handle.optBoolean("isHandleRequired", false));
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
