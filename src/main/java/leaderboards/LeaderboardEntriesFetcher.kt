/*
 * Fetches one page of leaderboard entries next to a cursor, in the direction fixed at
 * construction, and returns it as a LeaderboardEntriesResult. fetchEntries picks the after or
 * before query. Each query runs through the user agent's GraphQL repository. The returned node's
 * type name and fragment data then go to LeaderboardMapper.resolveEntries, whose page and status
 * fill the result.
 */
package leaderboards

import app.graphql6.AfterEntriesData
import app.graphql6.EntriesAfterQuery
import app.graphql6.EntriesBeforeQuery
import app.graphql6.RefHolder
import app.leaderboard.LeaderboardResponse
import com.netflix.games.leaderboards.internal.Leaderboards
import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.mediaclient.service.user.UserAgent

internal class LeaderboardEntriesFetcher(
  private val leaderboardId: String, // Required
  private val cursor: String, // Required
  private val pageSize: Int,
  private val fetchDirection: FetchDirection,
  private val userAgent: UserAgent, // Required
) {

  /**
   * Only FetchDirection.AFTER takes the after path; every other direction value runs the before
   * query.
   */
  suspend fun fetchEntries(): Leaderboards.LeaderboardEntriesResult {
    val response =
      if (fetchDirection == FetchDirection.AFTER) fetchEntriesAfter()
      else fetchEntriesBefore()
    return Leaderboards.LeaderboardEntriesResult(page = response.page, status = response.status)
  }

  private suspend fun fetchEntriesBefore(): LeaderboardResponse {
    val query = EntriesBeforeQuery(leaderboardId = leaderboardId, pageSize = pageSize, cursor = cursor)
    val response = userAgent.graphQLRepository.executeQuery<RefHolder>(query = query)
    // The type name and the fragment data both come from the same optional node, so a missing node
    // passes null for both to resolveEntries.
    val leaderboard = response.dataAssertNoErrors.optionalChildNode
    return LeaderboardMapper.resolveEntries(leaderboard?.__typename, response.dataAssertNoErrors.optionalChildNode?.child?.details?.fragmentData)
  }

  private suspend fun fetchEntriesAfter(): LeaderboardResponse {
    val query = EntriesAfterQuery(leaderboardId = leaderboardId, pageSize = pageSize, cursor = cursor)
    val response = userAgent.graphQLRepository.executeQuery<AfterEntriesData>(query = query)
    // The after query's data is shaped differently, so its node is read from conditionalRef and
    // its entries from namedNode.node instead of child.details.
    val leaderboard = response.dataAssertNoErrors.conditionalRef
    return LeaderboardMapper.resolveEntries(leaderboard?.__typename, response.dataAssertNoErrors.conditionalRef?.namedNode?.node?.fragmentData)
  }
}
