package com.netflix.mediaclient.service;

public interface AgentReadyListener<T extends Agent> {

    void onReady(T agent);

    void onFailed();
}
