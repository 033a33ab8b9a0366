/*
 * Fetches one page of leaderboard entries. It builds a NamedCountQuery from the leaderboard id and
 * page size and runs it on the user agent's GraphQL repository. It then passes the leaderboard's
 * type name and entry fields to LeaderboardMapper, whose page and status become the returned
 * result. The companion's messages are decoded through LeaderboardsClientImpl at class load.
 */
package leaderboards

import com.netflix.games.leaderboards.internal.LeaderboardsClientImpl
import com.netflix.games.leaderboards.internal.Leaderboards
import com.netflix.mediaclient.service.user.UserAgent
import app.graphql.NamedCountQuery

class LeaderboardEntriesFetcher2(
    @JvmField val leaderboardId: String,
    @JvmField val pageSize: Int,
    @JvmField val userAgent: UserAgent
) : LeaderboardEntriesRequest {
    companion object {
        private val idParamNullMessage: String
        private val illegalStateMessage: String
        private val userAgentParamNullMessage: String

        init {
            idParamNullMessage = LeaderboardsClientImpl.decodeString("")
            illegalStateMessage = LeaderboardsClientImpl.decodeString("")
            userAgentParamNullMessage = LeaderboardsClientImpl.decodeString("")
        }
    }

    override suspend fun fetchEntries(): Leaderboards.LeaderboardEntriesResult {
        val query = NamedCountQuery(leaderboardId, pageSize)
        val graphQLRepository = userAgent.graphQLRepository

        // Suspends here until the repository returns a response for the query.
        val response = graphQLRepository.executeQuery(query)

        val mapper = LeaderboardMapper
        // Both values are read through safe calls, so a missing leaderboard, page or entries list
        // becomes null, and the mapper decides the status from that.
        val typename = response.dataAssertNoErrors.leaderboard?.__typename
        val leaderboardFields = response.dataAssertNoErrors.leaderboard?.page?.entries?.leaderboardFields

        val result = mapper.resolveEntries(typename, leaderboardFields)

        val status = result.status
        val page = result.page

        // The page comes first and the status second in the result's constructor.
        return Leaderboards.LeaderboardEntriesResult(page, status)
    }
}
