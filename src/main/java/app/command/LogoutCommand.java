/*
 * Logs the client out once: the first execute sets the shared loggedOut flag, clears the session,
 * asks the message-layer client to log out and logs an event, and later calls return early.
 */
package app.command;

import app.deviceauth.ClientConfigHolder;
import app.listener.ApiConfig;
import app.msl.EncryptedHeader;

public final class LogoutCommand extends BaseCommand {
    static String logoutEventName;

    static {
        initStrings(false);
    }

    public LogoutCommand(EncryptedHeader encryptedHeader, ApiConfig apiConfig) {
        super(encryptedHeader, apiConfig);
    }

    public static void initStrings(boolean z) {
        if (z) {
            initStrings(false);
        }
        logoutEventName = ClearDataCommand.decodeString("");
    }

    @Override
    public final void execute() {
        ApiConfig apiConfig = config;
        // Only the first logout request proceeds
        synchronized (apiConfig.loggedOut) {
            if (apiConfig.loggedOut.get()) {
                return;
            }
            apiConfig.loggedOut.set(true);
        }
        // These steps run after the lock is released, so a concurrent second call returns without
        // waiting for them.
        apiConfig.clearSession();
        ((ClientConfigHolder) apiConfig.clientContext).mslClient.requestMslLogout();
        ((ClientConfigHolder) apiConfig.clientContext).logEvent(logoutEventName, null, null);
    }

    @Override
    public final int getType() {
        return 106030;
    }
}
