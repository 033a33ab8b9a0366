/*
 * Declares the callback-based leaderboard interface that LeaderboardsClientImpl wraps. Each query
 * takes a leaderboard name, a LeaderboardOption and a nullable callback, and reports back through
 * a result object. That object pairs a LeaderboardStatus with a payload that may be null. The
 * three result classes share CallbackResult for the status, and each has a matching fun interface
 * so a Kotlin lambda can be passed as its callback.
 */
package com.netflix.games.leaderboards.internal

import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.games.progression.leaderboards.LeaderboardOption

/** Internal API - NOT FOR EXTERNAL USE! */
interface Leaderboards {
  /**
   * Base of the three result types declared here; status is exposed as a plain Java field and is
   * what LeaderboardsClientImpl checks before it reads any payload.
   */
  abstract class CallbackResult(@JvmField val status: LeaderboardStatus) {
    companion object {
      val callbackNullCheckMessage = LeaderboardsClientImpl.decodeString("")
    }
  }

  /**
   * The internal constructor limits creation to this module; a null info is treated as an error by
   * the client wrapper even when status is OK.
   */
  class LeaderboardInfoResult internal constructor(@JvmField val info: LeaderboardInfo?, status: LeaderboardStatus) :
    CallbackResult(status) {
    companion object {
      val infoNullCheckMessage = LeaderboardsClientImpl.decodeString("")
    }
  }

  fun interface LeaderboardInfoCallback {
    fun onResult(leaderboardInfoResult: LeaderboardInfoResult)
  }

  fun getLeaderboardInfo(leaderboardName: String, leaderboardOption: LeaderboardOption, callback: LeaderboardInfoCallback?)

  class LeaderboardEntryResult internal constructor(@JvmField val leaderboardEntry: LeaderboardEntry?, status: LeaderboardStatus) :
    CallbackResult(status) {
    companion object {
      val entryNullCheckMessage = LeaderboardsClientImpl.decodeString("")
    }
  }

  fun interface LeaderboardEntryCallback {
    fun onResult(leaderboardEntryResult: LeaderboardEntryResult)
  }

  fun getCurrentPlayerEntry(
    leaderboardName: String,
    leaderboardOption: LeaderboardOption,
    entryCallback: LeaderboardEntryCallback?
  )

  /**
   * One result type serves top, player-centric and follow-up page queries, so all three share
   * LeaderboardEntriesCallback.
   */
  class LeaderboardEntriesResult internal constructor(@JvmField val page: LeaderboardPage?, status: LeaderboardStatus) :
    CallbackResult(status) {
    companion object {
      val entriesNullCheckMessage = LeaderboardsClientImpl.decodeString("")
    }
  }

  fun interface LeaderboardEntriesCallback {
    fun onResult(leaderboardEntriesResult: LeaderboardEntriesResult)
  }

  fun getEntriesAroundCurrentPlayer(
    leaderboardName: String,
    maxEntries: Int,
    leaderboardOption: LeaderboardOption,
    callback: LeaderboardEntriesCallback?
  )

  fun getTopEntries(
    leaderboardName: String,
    maxEntries: Int,
    leaderboardOption: LeaderboardOption,
    callback: LeaderboardEntriesCallback?
  )

  /**
   * The cursor is a position token of the kind a LeaderboardPage carries as startCursor or
   * endCursor, and direction selects which way to read from it.
   */
  fun getMoreEntries(
      leaderboardName: String,
      cursor: String,
      maxEntries: Int,
      direction: FetchDirection,
      leaderboardOption: LeaderboardOption,
      callback: LeaderboardEntriesCallback?
  )
}
