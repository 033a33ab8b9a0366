package com.netflix.games.leaderboards.internal

/** Outcome of a leaderboard call; [value] is the error code handed to the game. */
enum class LeaderboardStatus(@JvmField val value: Int) {
  OK(0),
  ERROR_INTERNAL(-1),
  ERROR_NETWORK(-7),
  ERROR_UNKNOWN(-4000),
  ERROR_UNKNOWN_LEADERBOARD(-4001),
  ERROR_ENTRY_NOT_FOUND(-4002),
  ERROR_LEADERBOARD_NON_RECURRING(-4003),
  ERROR_VERSION_NOT_FOUND(-4004),
}
