package app.deviceauth;

import android.content.Context;

import app.config3.ApiUrlBuilder;
import app.runtime.TargetHolder;

// Holds the endpoint of the message layer for the backend environment stored in the preferences:
// the primary scheme, or the secondary one for the environments at ordinals 2 and 3 (as RequestSender's paths).
public final class AchievementDaoDefaults {
    public final ConnectionEndpoint connectionInfo;

    public AchievementDaoDefaults(Context context) {
        switch (ApiUrlBuilder.loadEnvironment(context).ordinal()) {
            case 2:
            case 3:
                connectionInfo = new ConnectionEndpoint(AuthSchemes.secondaryScheme);
                break;
            default:
                connectionInfo = new ConnectionEndpoint(AuthSchemes.primaryScheme);
                break;
        }
    }

    public final ConnectionEndpoint getConnectionInfo() {
        return connectionInfo;
    }

    // The endpoint that keys are checked against.
    public final TargetHolder getTargetHolder() {
        return new TargetHolder(connectionInfo.endpoint);
    }
}
