/*
 * Fetches one page of progression-leaderboard entries next to a cursor, in the direction fixed at
 * construction, and returns them as a LeaderboardEntriesResult. fetchEntries picks the after or
 * before progression query. Each query runs through the user agent's GraphQL repository. The
 * node's type name and entry fragment then go to LeaderboardMapper.resolveEntries, whose page and
 * status fill the result.
 */
package leaderboards

import app.graphql6.OptionalItemHolder
import app.graphql6.OptionalWrapper
import app.graphql6.ProgressionEntriesAfterQuery
import app.graphql6.ProgressionEntriesBeforeQuery
import app.leaderboard.LeaderboardResponse
import com.netflix.games.leaderboards.internal.Leaderboards
import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.mediaclient.service.user.UserAgent

internal class ProgressionLeaderboardEntriesFetcher(
  private val leaderboardId: String, // Required
  private val cursor: String, // Required
  private val pageSize: Int,
  private val fetchDirection: FetchDirection,
  private val userAgent: UserAgent, // Required
) {

  /**
   * Only FetchDirection.AFTER runs the after query; every other direction value runs the before
   * query.
   */
  suspend fun fetchEntries(): Leaderboards.LeaderboardEntriesResult {
    val response =
      if (fetchDirection == FetchDirection.AFTER) fetchEntriesAfter()
      else fetchEntriesBefore()
    return Leaderboards.LeaderboardEntriesResult(page = response.page, status = response.status)
  }

  private suspend fun fetchEntriesBefore(): LeaderboardResponse {
    val query = ProgressionEntriesBeforeQuery(leaderboardId = leaderboardId, pageSize = pageSize, cursor = cursor)
    val response = userAgent.graphQLRepository.executeQuery<OptionalWrapper>(query = query)
    val leaderboard = response.dataAssertNoErrors.item
    // The type name is read from item.b and the entries from item.a.moreEntries; if item or any
    // link below it is null, resolveEntries gets null for that argument.
    return LeaderboardMapper.resolveEntries(leaderboard?.b, response.dataAssertNoErrors.item?.a?.moreEntries?.fragmentData)
  }

  private suspend fun fetchEntriesAfter(): LeaderboardResponse {
    val query = ProgressionEntriesAfterQuery(leaderboardId = leaderboardId, pageSize = pageSize, cursor = cursor)
    val response = userAgent.graphQLRepository.executeQuery<OptionalItemHolder>(query = query)
    val leaderboard = response.dataAssertNoErrors.fragment
    // For the after query, the type name is fragment.typeName and the entries sit three levels
    // down at fragment.fragment.wrapper.fragment; a null at any level yields null.
    return LeaderboardMapper.resolveEntries(leaderboard?.typeName, response.dataAssertNoErrors.fragment?.fragment?.wrapper?.fragment)
  }
}
