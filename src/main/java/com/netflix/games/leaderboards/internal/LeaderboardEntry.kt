package com.netflix.games.leaderboards.internal

import com.netflix.games.player.profiles.Profile

/** Internal API - NOT FOR EXTERNAL USE! */
interface LeaderboardEntry {
  val position: Int
  val rank: Int
  val score: Long
  val player: Profile
}
