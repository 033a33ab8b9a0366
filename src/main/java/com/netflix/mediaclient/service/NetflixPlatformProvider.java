package com.netflix.mediaclient.service;

import java.util.UUID;

import com.netflix.nfgsdk.internal.PlatformClientContext;

public final class NetflixPlatformProvider {

    private static NetflixPlatformImpl netflixPlatform;
    private static String gamePlaySessionId;

    private NetflixPlatformProvider() {
    }

    public static synchronized NetflixPlatformImpl getOrCreateNetflixPlatform(PlatformClientContext context) {
        if (netflixPlatform == null) {
            gamePlaySessionId = UUID.randomUUID().toString();
            netflixPlatform = new NetflixPlatformImpl(context);
        }
        return netflixPlatform;
    }

    public static synchronized NetflixPlatformImpl getNetflixPlatform() {
        return netflixPlatform;
    }

    public static synchronized String getGamePlaySessionId() {
        return gamePlaySessionId;
    }

    // tells the listener when the platform's agent of the given kind is ready, or that it cannot be had
    @SuppressWarnings("unchecked")
    public static <T extends Agent> void registerAgentReadyListener(Class<T> agentClass, AgentReadyListener<T> listener) {
        NetflixPlatformImpl platform = getNetflixPlatform();
        Agent agent = platform == null || platform.agentRegistry == null ? null : platform.agentRegistry.findAgent(agentClass);
        if (agent == null) {
            listener.onFailed();
            return;
        }
        agent.addListener((AgentReadyListener<Agent>) (AgentReadyListener<?>) listener);
    }
}
