package com.netflix.cl.model.game;

public enum LeaderboardService {
    GAMES_QUALITY, GAMES_RECENCY
}
