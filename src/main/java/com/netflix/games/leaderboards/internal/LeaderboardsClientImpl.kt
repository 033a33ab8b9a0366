/*
 * Adapts the callback-based Leaderboards interface to the public LeaderboardsApi. Each API method
 * forwards its arguments unchanged to the matching Leaderboards call, along with a lambda that
 * converts the internal result into a NetflixResult and passes it to the caller's Callback. Three
 * private toNetflixResult overloads, one per result type, do that conversion: they give an error
 * carrying the status value unless the status is OK and the payload is non-null. The companion
 * keeps a lazily built character table for decodeString, which the result classes in Leaderboards
 * call to initialise their message fields.
 */
package com.netflix.games.leaderboards.internal

import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.games.progression.leaderboards.LeaderboardEntry
import com.netflix.games.progression.leaderboards.LeaderboardInfo
import com.netflix.games.progression.leaderboards.LeaderboardOption
import com.netflix.games.progression.leaderboards.LeaderboardPage
import com.netflix.games.progression.leaderboards.LeaderboardsApi
import com.netflix.games.util.Logger
import com.netflix.games.util.LoggingContext

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/** Leaderboards implementation. */
class LeaderboardsClientImpl(
    private val leaderboards: Leaderboards,
    override val logger: Logger,
    override val tag: String = LeaderboardsClientImpl.TAG,
    override val coroutineContext: CoroutineContext = Dispatchers.IO
) : LeaderboardsApi, CoroutineScope, LoggingContext {

  override fun getLeaderboardInfo(
      leaderboardName: String,
      leaderboardOption: LeaderboardOption,
      callback: Callback<LeaderboardInfo>
  ) {
    // The lambda is SAM-converted to LeaderboardInfoCallback; nothing is returned here, so the
    // outcome reaches the caller only when the inner implementation invokes that callback.
    leaderboards.getLeaderboardInfo(leaderboardName, leaderboardOption) { callback.onResult(toNetflixResult(it)) }
  }

  override fun getPlayerLeaderboardEntry(
      leaderboardName: String,
      leaderboardOption: LeaderboardOption,
      callback: Callback<LeaderboardEntry>
  ) {
    leaderboards.getCurrentPlayerEntry(leaderboardName, leaderboardOption) {
      callback.onResult(toNetflixResult(it))
    }
  }

  override fun getPlayerCentricLeaderboardEntries(
      leaderboardName: String,
      maxEntries: Int,
      leaderboardOption: LeaderboardOption,
      callback: Callback<LeaderboardPage>
  ) {
    leaderboards.getEntriesAroundCurrentPlayer(
        leaderboardName, maxEntries, leaderboardOption) { callback.onResult(toNetflixResult(it)) }
  }

  override fun getTopLeaderboardEntries(
      leaderboardName: String,
      maxEntries: Int,
      leaderboardOption: LeaderboardOption,
      callback: Callback<LeaderboardPage>
  ) {
    leaderboards.getTopEntries(leaderboardName, maxEntries, leaderboardOption) { callback.onResult(toNetflixResult(it)) }
  }

  override fun getMoreLeaderboardEntries(
      leaderboardName: String,
      cursor: String,
      maxEntries: Int,
      direction: FetchDirection,
      leaderboardOption: LeaderboardOption,
      callback: Callback<LeaderboardPage>
  ) {
    leaderboards.getMoreEntries(
        leaderboardName, cursor, maxEntries, direction, leaderboardOption) { callback.onResult(toNetflixResult(it)) }
  }

  private fun toNetflixResult(
      infoResult: Leaderboards.LeaderboardInfoResult
  ): NetflixResult<LeaderboardInfo> {
    val info = infoResult.info
    // Either condition alone picks the error branch, so an OK status paired with a null info still
    // yields an error carrying the OK status value; a null leaderboardName on the success path
    // throws from the non-null assertion.
    return if (infoResult.status != LeaderboardStatus.OK || info == null)
      NetflixResult.withError(infoResult.status.value)
    else NetflixResult.withData(LeaderboardInfo(info.leaderboardName!!, info.count))
  }

  private fun toNetflixResult(
      entryResult: Leaderboards.LeaderboardEntryResult
  ): NetflixResult<LeaderboardEntry> {
    val leaderboardEntry = entryResult.leaderboardEntry
    // On success the entry is copied field by field into the public LeaderboardEntry type, so
    // callers never receive the internal object.
    return if (entryResult.status != LeaderboardStatus.OK || leaderboardEntry == null)
      NetflixResult.withError(entryResult.status.value)
    else NetflixResult.withData(
        LeaderboardEntry(
            leaderboardEntry.position,
            leaderboardEntry.rank,
            leaderboardEntry.score,
            leaderboardEntry.player))
  }

  private fun toNetflixResult(
      entriesResult: Leaderboards.LeaderboardEntriesResult
  ): NetflixResult<LeaderboardPage> {
    val page = entriesResult.page
    return if (entriesResult.status != LeaderboardStatus.OK || page == null)
      NetflixResult.withError(entriesResult.status.value)
    else NetflixResult.withData(
        LeaderboardPage(
            page.leaderboardEntries!!.map {
              // Every entry in the page is converted the same way as the single-entry overload;
              // the start and end cursors are then passed through unchanged so the caller can hand
              // them to getMoreLeaderboardEntries.
              LeaderboardEntry(
                  it.position,
                  it.rank,
                  it.score,
                  it.player)
            },
            page.startCursor,
            page.endCursor))
  }

  companion object {
    /**
     * Null until the first decodeString call; it is then filled once and reused by every later
     * call.
     */
    @JvmField
    var decodeTable: CharArray? = null

    @JvmStatic
    fun decodeString(encodedString: String): String {
      if (decodeTable == null) {
        // The table holds 32767 entries, so a character at any index past 32766 falls outside it
        // and the lookup throws.
        decodeTable = CharArray(Short.MAX_VALUE.toInt())
        var previousValue = 3
        for (i in 0 until Short.MAX_VALUE) {
          // Each entry depends on the previous one and on its own index, and % 63 keeps every
          // entry in 0..62; for example, at i = 0 with the seed 3: 3 + (3 xor 0) + 104 = 110, and
          // 110 % 63 = 47.
          previousValue = (previousValue + (previousValue xor i) + 68 + 36) % 63
          decodeTable!![i] = previousValue.toChar()
        }
      }
      val out = CharArray(encodedString.length)
      val inArray: String = encodedString
      for (i in 0 until inArray.length) {
        // Each character is XORed with the table entry at the same index, so the output matches
        // the input length and applying decodeString twice returns the original string.
        out[i] = inArray[i].toInt().xor(decodeTable!![i].toInt()).toChar()
      }
      return String(out)
    }

    const val TAG = ""
  }
}
