package com.netflix.games.leaderboards.internal

/** Internal API - NOT FOR EXTERNAL USE! */
interface LeaderboardPage {
  val startCursor: String?
  val endCursor: String?
  val leaderboardEntries: List<LeaderboardEntry>?

  fun hasMoreAfterEnd(): Boolean

  fun hasMoreBeforeStart(): Boolean
}
