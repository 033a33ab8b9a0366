package com.netflix.cl.model.game;

public enum ErrorType {
    achievementsApi, appStore, config, drm, identity, netflixAccessButtonApi, network, notification, statsApi, zenvaDex
}
