/*
 * Fetches one page of leaderboard entries with a TextIntQuery built from the leaderboard id and
 * page size, run on the user agent's GraphQL repository. The leaderboard's type name and entry
 * fields go to LeaderboardMapper, whose page and status form the returned result. A mutable
 * stateCounter in the companion is checked between the query and the mapping, and all instances
 * share it.
 */
package leaderboards

import com.netflix.games.leaderboards.internal.LeaderboardsClientImpl
import com.netflix.games.leaderboards.internal.Leaderboards
import com.netflix.mediaclient.service.user.UserAgent
import app.graphql.TextIntQuery

class RetryingLeaderboardEntriesFetcher(
    @JvmField val leaderboardId: String,
    @JvmField val pageSize: Int,
    @JvmField val userAgent: UserAgent
) : LeaderboardEntriesRequest {
    companion object {
        /**
         * Lives in the companion, so every instance reads and writes the same value, starting at
         * 4642.
         */
        @JvmField
        var stateCounter = 4642

        private val illegalStateMessage: String
        private val userAgentParamNullMessage: String
        private val idParamNullMessage: String

        init {
            illegalStateMessage = LeaderboardsClientImpl.decodeString("")
            userAgentParamNullMessage = LeaderboardsClientImpl.decodeString("")
            idParamNullMessage = LeaderboardsClientImpl.decodeString("")
        }
    }

    override suspend fun fetchEntries(): Leaderboards.LeaderboardEntriesResult {
        val request = TextIntQuery(leaderboardId, pageSize)
        // The query is sent before the counter check, so the request happens whatever value
        // stateCounter holds.
        val result = userAgent.graphQLRepository.executeQuery(request)

        // Only runs when stateCounter has been set below its initial value
        if (stateCounter <= 4641) {
            while (true) {
                val s = stateCounter
                val n = s + 65
                if (n != 72) {
                    if (n != 116) {
                        if (n != 260) {
                            continue
                        }
                    } else {
                        stateCounter = (s xor 0x80c xor 0xae3) % 60
                    }
                    stateCounter %= 46
                    break
                }
                stateCounter = (s shr 62) + s
            }
        }

        val mapper = LeaderboardMapper
        // Safe calls turn a missing leaderboard, page or entries list into nulls that go to the
        // mapper, instead of failing here.
        val typename = result.dataAssertNoErrors.leaderboard?.__typename
        val leaderboardData = result.dataAssertNoErrors.leaderboard?.page?.entries?.leaderboardFields

        val resolvedResult = mapper.resolveEntries(typename, leaderboardData)
        val status = resolvedResult.status
        val page = resolvedResult.page

        // The result is built from the mapper's page and status in the same order as in the other
        // fetcher.
        return Leaderboards.LeaderboardEntriesResult(page, status)
    }
}
