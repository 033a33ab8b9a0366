/*
 * Fetches the descriptive info of one leaderboard and passes it, or a failure status, to the
 * callback through reportStatus. fetch checks the key's status with store first, and a non-OK
 * status is reported with null info. Otherwise the option chooses CurrentInfoRequest for CURRENT
 * or InfoRequest for any other value. Both requests take the store's agent and the key. Any
 * Exception is mapped by LeaderboardMapper, logged with the service and key, and reported with
 * null info.
 */
package app.leaderboards.fetch

import com.netflix.cl.model.game.LeaderboardService
import com.netflix.games.leaderboards.internal.LeaderboardInfo
import com.netflix.games.leaderboards.internal.LeaderboardStatus
import com.netflix.games.leaderboards.internal.Leaderboards
import com.netflix.games.progression.leaderboards.LeaderboardOption
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import leaderboards.CurrentInfoRequest
import leaderboards.LeaderboardMapper
import leaderboards.LeaderboardInfoFetcher as InfoRequest

class LeaderboardInfoFetcher(
    private val store: ZenvaDexUploader,
    private val key: String,
    private val service: LeaderboardService,
    private val callback: Leaderboards.LeaderboardInfoCallback,
    private val option: LeaderboardOption,
) {
    suspend fun fetch() {
        try {
            val upfrontStatus = store.leaderboardStatus(key)
            if (upfrontStatus != LeaderboardStatus.OK) {
                reportStatus(upfrontStatus, null)
                return
            }
            val leaderboardApi = store.agent()

            val result = when (option) {
                // InfoRequest is the import alias for leaderboards.LeaderboardInfoFetcher, a
                // different class from this one despite the shared name.
                LeaderboardOption.CURRENT -> CurrentInfoRequest(leaderboardApi, key).fetchLeaderboardInfo()
                else -> InfoRequest(leaderboardApi, key).fetchLeaderboardInfo()
            }
            reportStatus(result.status, result.info)
        } catch (t: Exception) {
            val mappedError = LeaderboardMapper.toStatus(t)
            store.logFailure(mappedError, "$service $key", t)
            // The status comes from the mapper and the info is null, so the callback can tell this
            // apart from a completed request.
            reportStatus(mappedError, null)
        }
    }

    // Delivered even when the calling coroutine has been cancelled.
    private suspend fun reportStatus(status: LeaderboardStatus, result: LeaderboardInfo?) =
        withContext(NonCancellable) {
            // Only the two games services reach the callback; for any other service nothing is
            // delivered.
            when (service) {
                LeaderboardService.GAMES_QUALITY -> callback.onResult(Leaderboards.LeaderboardInfoResult(result, status))
                LeaderboardService.GAMES_RECENCY -> callback.onResult(Leaderboards.LeaderboardInfoResult(result, status))
                else -> {}
            }
        }
}
