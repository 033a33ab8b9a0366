package com.netflix.games.progression.leaderboards

/** Which run of a recurring leaderboard a call reads. */
enum class LeaderboardOption {
    CURRENT,
    PREVIOUS,
}
