package com.netflix.games.leaderboards.internal

/** Internal API - NOT FOR EXTERNAL USE! */
interface LeaderboardInfo {
  val leaderboardName: String?
  val count: Int
  val nextStartDate: String?
  val startDate: String?
}
