package com.netflix.mediaclient.service;

import java.util.List;

import app.agent.AgentLocator;
import com.netflix.nfgsdk.internal.PlatformClientContext;

public interface Agent {

    String getAgentName();

    List<String> getDependencies();

    PlatformClientContext getClientContext();

    boolean isInitCalled();

    boolean isReady();

    boolean addDependencyResolved(String agentName);

    void addListener(AgentReadyListener<Agent> listener);

    AgentLocator getLocator();

    void setLocator(AgentLocator locator);
}
