/*
 * Looks up one leaderboard's metadata by id and turns the GraphQL reply into a
 * LeaderboardInfoResult. The item's type name picks the outcome. A found leaderboard with a
 * non-null count gives its info with OK. The unknown-leaderboard type gives
 * ERROR_UNKNOWN_LEADERBOARD. Any other name, including a null item, gives ERROR_UNKNOWN. Each type
 * name is compared with the name of the matching type's instance().
 */
package leaderboards

import com.netflix.games.leaderboards.internal.LeaderboardsClientImpl
import app.graphql.types.LeaderboardFoundType
import app.graphql.types.UnknownLeaderboardType
import app.graphql6.InfoQuery
import app.graphql6.InfoQuery.Data as WrapperData
import app.leaderboard.LeaderboardInfoImpl
import com.apollographql.apollo3.exception.ApolloException
import com.netflix.games.leaderboards.internal.LeaderboardStatus
import com.netflix.games.leaderboards.internal.Leaderboards
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent

internal class LeaderboardInfoFetcher(
  private val userAgent: UserAgent,
  private val leaderboardId: String,
) {

  suspend fun fetchLeaderboardInfo(): Leaderboards.LeaderboardInfoResult {
    val query = InfoQuery(leaderboardId)
    val response = userAgent.graphQLRepository.executeQuery<WrapperData>(query = query)
    val leaderboard = response.dataAssertNoErrors.wrappedItem
    try {
      return when (leaderboard?.typename) {
        LeaderboardFoundType.instance().name ->
          if (leaderboard?.record?.count == null) {
              Leaderboards.LeaderboardInfoResult(info = null, status = LeaderboardStatus.ERROR_UNKNOWN)
          } else {
            Leaderboards.LeaderboardInfoResult(
              info = LeaderboardInfoImpl(
                leaderboardName = leaderboard.record.leaderboardName,
                count = leaderboard.record.count,
                startDate = leaderboard.record.conditionalFragment?.recordData?.startDate?.toString(),
                nextStartDate = leaderboard.record.conditionalFragment?.recordData?.nextStartDate?.toString(),
              ),
              status = LeaderboardStatus.OK,
            )
          }

        UnknownLeaderboardType.instance().name -> Leaderboards.LeaderboardInfoResult(info = null, status = LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD)
        else -> {
          // An unexpected type name is logged with the name appended, then reported as
          // ERROR_UNKNOWN.
          Log.c(logTag, logPrefix + leaderboard?.typename)
          Leaderboards.LeaderboardInfoResult(info = null, status = LeaderboardStatus.ERROR_UNKNOWN)
        }
      }
    } catch (exception: ApolloException) {
      Log.c(logTag, errorLogPrefix + exception.localizedMessage)
      return Leaderboards.LeaderboardInfoResult(info = null, status = LeaderboardStatus.ERROR_INTERNAL)
    }
  }


  /**
   * The log tag and both prefixes are computed once, through LeaderboardsClientImpl.decodeString,
   * when the companion object is initialised.
   */
  companion object {
    @JvmStatic private val logPrefix = LeaderboardsClientImpl.decodeString("")
    @JvmStatic private val errorLogPrefix = LeaderboardsClientImpl.decodeString("")
    @JvmStatic private val logTag = LeaderboardsClientImpl.decodeString("")
  }
}
