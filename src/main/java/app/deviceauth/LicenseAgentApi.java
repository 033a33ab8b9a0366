package app.deviceauth;

import com.netflix.mediaclient.service.Agent;

/** The agent role of LicenseManager as the user agent and the GraphQL callers look it up. */
public interface LicenseAgentApi extends Agent {
}
