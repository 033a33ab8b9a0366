package credentials;

import com.netflix.mediaclient.servicemgr.interface_.user.User;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCredentials implements User {
    private final JSONObject json;

    public UserCredentials(String value) throws JSONException {
        this.json = new JSONObject(value);
    }

    @Override
    public String getUserGuid() {
        return json.optString("userGuid", null);
    }

    @Override
    public String getProfileName() {
        return json.optString("profileName", null);
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
