package license;

import app.deviceauth.LicenseAgentApi;

/** The agent that holds the message-layer client (LicenseManager). */
public interface LicenseService extends LicenseAgentApi {
}
