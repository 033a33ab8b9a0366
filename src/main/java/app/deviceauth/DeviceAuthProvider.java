/*
 * Presents a device authentication agent as connection information: the device ID comes from the
 * agent's DRM session, and the Android context comes from the agent's client context.
 */
package app.deviceauth;

import android.content.Context;

import app.runtime.ConnectionInfo;
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent;

public final class DeviceAuthProvider implements ConnectionInfo
{
    public final DeviceAuthAgent agent;
    public final AchievementDaoDefaults contextHolder;

    public DeviceAuthProvider(final DeviceAuthAgent agent) {
        this.agent = agent;
        // agent must already be assigned, because getClientContext reads through it.
        final Context context = getClientContext();
        contextHolder = new AchievementDaoDefaults(context);
    }

    public final String getDeviceId() {
        return agent.getDrmSession().id;
    }

    public final AchievementDaoDefaults getContextHolder() {
        return contextHolder;
    }

    public final Context getClientContext() {
        return agent.getClientContext().getContext();
    }
}
