package com.netflix.mediaclient.service;

import app.agent.AgentLocator;
import app.agent.AgentRegistry;
import app.agent.UserAgentCallback;
import app.agent.UserAgentCallback2;

public interface NetflixPlatform {

    AgentLocator agentLocator();

    AgentRegistry getAgentRegistry();

    boolean isReady();

    // adds a listener told of the user agent once the platform has started, or of the failure
    void a(UserAgentCallback2 listener);

    void removeListener(UserAgentCallback2 listener);

    void requestUserAgent(UserAgentCallback callback);

    void registerCallback(Runnable callback);
}
