package app.drm;

import android.media.UnsupportedSchemeException;

import app.config3.AgentConfig;
import app.config3.WidevineDeviceAuthAgent;
import app.session.ActivityTracker;

import com.netflix.mediaclient.Log;

/**
 * Holds a {@link Companion} singleton.
 *
 */
public abstract class DrmManagerHolder {

    static String initDoneMessage;
    static String sessionMessage;
    static String illegalIndexMessage;
    static String alreadyInitMessage;
    static String sessionTag;
    static String initStartMessage;
    static String initTag;
    public static Companion instance;

    static {
        initStrings(false);
    }

    /**
     * Creates the singleton and requests keys with it.
     * <p>
     * The resulting instance can be accessed via {@link #getInstance()}.
     * </p>
     *
     * @param drmSource       the DRM source
     * @param callback        the agent passed to the new instance
     * @param errorHandler    the handler for DRM errors
     * @param agentConfig    application configuration
     * @throws UnsupportedSchemeException if the new instance cannot be created for the DRM scheme
     * @throws IllegalStateException if the singleton was already created
     */
    public static synchronized void start(ActivityTracker drmSource, WidevineDeviceAuthAgent callback, ErrorHandler errorHandler, AgentConfig agentConfig) throws UnsupportedSchemeException {
        if (instance != null) throw new IllegalStateException(alreadyInitMessage);

        Log.debug(initTag, initStartMessage);
        instance = new Companion(drmSource, callback, errorHandler, agentConfig);
        Log.debug(sessionTag, sessionMessage);
        instance.requestKeys(false);
        Log.debug(initTag, initDoneMessage);
    }

    /**
     * Returns the singleton.
     *
     * @return {@code null} if it was not created yet
     */
    public synchronized static Companion getInstance() {
        return instance;
    }

    /**
     * Returns the singleton for the given index.
     *
     * @param index the index; only 1 is accepted
     * @throws IllegalStateException if the index is not 1
     */
    public synchronized static Companion getInstanceChecked(int index) {
        if (index == 1) {
            return instance;
        }

        throw new IllegalStateException(illegalIndexMessage);
    }

    public static void initStrings(boolean recursive) {
        if (recursive)
            initStrings(false);

        initDoneMessage = ProvisionCheckTask.decodeString("");
        sessionMessage = ProvisionCheckTask.decodeString("");
        illegalIndexMessage = ProvisionCheckTask.decodeString("");
        alreadyInitMessage = ProvisionCheckTask.decodeString("");
        sessionTag = ProvisionCheckTask.decodeString("");
        initStartMessage = ProvisionCheckTask.decodeString("");
        initTag = ProvisionCheckTask.decodeString("");
    }

}
