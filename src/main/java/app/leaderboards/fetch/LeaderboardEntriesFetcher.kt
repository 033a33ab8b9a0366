/*
 * Fetches one page of leaderboard entries for a key and sends the outcome to a single callback.
 * fetch first asks store for the key's status. A non-OK status goes to store.reportEntriesStatus,
 * and no request is made. Otherwise the option chooses CurrentEntriesRequest for CURRENT or
 * EntriesRequest for any other value; each is built from key, limit and the agent that store
 * supplies. A completed request goes through reportStatus, while any Exception is mapped to a
 * status, logged and passed to store.reportEntriesStatus.
 */
package app.leaderboards.fetch

import com.netflix.cl.model.game.LeaderboardService
import com.netflix.games.leaderboards.internal.LeaderboardPage
import com.netflix.games.leaderboards.internal.LeaderboardStatus
import com.netflix.games.leaderboards.internal.Leaderboards
import com.netflix.games.progression.leaderboards.LeaderboardOption
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import leaderboards.CurrentEntriesRequest
import leaderboards.LeaderboardMapper
import leaderboards.EntriesRequest

class LeaderboardEntriesFetcher(
    private val store: ZenvaDexUploader,
    private val key: String,
    private val service: LeaderboardService,
    private val callback: Leaderboards.LeaderboardEntriesCallback,
    private val option: LeaderboardOption,
    private val limit: Int,
) {
    suspend fun fetch() {
        // This check is outside the try, so an exception thrown here is neither mapped nor
        // reported and reaches the caller of fetch.
        val upfrontStatus = store.leaderboardStatus(key)
        if (upfrontStatus != LeaderboardStatus.OK) {
            store.reportEntriesStatus(service, key, callback, upfrontStatus)
            return
        }
        try {
            val api = store.agent()

            val result = when (option) {
                LeaderboardOption.CURRENT -> CurrentEntriesRequest(key, limit, api)
                else -> EntriesRequest(key, limit, api)
            }.fetchEntries()
            // The page and status are forwarded as a pair; reportStatus accepts a null page.
            reportStatus(result.status, result.page)
        } catch (t: Exception) {
            val mappedError = LeaderboardMapper.toStatus(t)
            store.logFailure(mappedError, "$service $key", t)
            // Failures use the store's reporting path, not reportStatus.
            store.reportEntriesStatus(service, key, callback, mappedError)
        }
    }

    // Delivered even when the calling coroutine has been cancelled.
    private suspend fun reportStatus(status: LeaderboardStatus, result: LeaderboardPage?) = withContext(NonCancellable) {
        // Only GAMES_QUALITY and GAMES_RECENCY reach the callback; any other service gets no
        // result at all.
        when (service) {
            LeaderboardService.GAMES_QUALITY -> callback.onResult(Leaderboards.LeaderboardEntriesResult(result, status))
            LeaderboardService.GAMES_RECENCY -> callback.onResult(Leaderboards.LeaderboardEntriesResult(result, status))
            else -> {}
        }
    }
}
