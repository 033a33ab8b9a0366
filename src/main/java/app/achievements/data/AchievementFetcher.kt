/*
 * Runs the list-achievements GraphQL query for one user and turns the returned items into
 * AchievementEntry rows wrapped in an AchievementListState. fetchAchievements turns a missing user
 * id and Apollo failures into ListState error codes, logging the failures. It hands successful
 * data to toAchievementEntries, which maps each item in order. Each item's status fields are read
 * according to the status's type name, and every timestamp is parsed through
 * ItemFragmentAdapter.parseTimestamp with the same logger.
 */
package app.achievements.data

import app.achievements.ActionReceiver
import achievements.AchievementClient
import achievements.AchievementEventLogger
import app.achievements.AchievementErrorCode
import app.achievements.ItemFragmentAdapter
import app.achievements.data.AchievementListState.ListState
import app.achievements.data.AchievementListState.ListSuccessState
import app.achievements2.AchievementCategory
import app.achievements2.AchievementConstants
import app.graphql.queries.ListAchievementsQuery
import app.graphql6.TitledContent
import app.graphql.types.OptInStatus
import app.graphql.ReadStatus
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository

/** Fetches the achievements list for the given user. */
internal class AchievementFetcher(
    @JvmField val userId: String?,
    @JvmField val graphQLRepository: GraphQLRepository,
    @JvmField val logger: AchievementClient
) {

  suspend fun fetchAchievements(): AchievementListState {
    // A null user id fails fast with MISSING_USER_ID and sends no query.
    val id = userId ?: return ListState(AchievementErrorCode.MISSING_USER_ID)
    val query = ListAchievementsQuery()

    return try {
      // Suspends until the repository answers; only ApolloException is caught below, so any other
      // exception reaches the caller.
      val response = graphQLRepository.executeQuery(query, id)
      val itemListHolder = response.data
      // Null data or null items reach toAchievementEntries as null and become NO_ACHIEVEMENTS, not
      // an error from the request.
      itemListHolder?.items.toAchievementEntries(id)
    } catch (error: ApolloException) {
      var errorCode = AchievementErrorCode.REQUEST_FAILED
      // ApolloNetworkException is a subtype of ApolloException, so the general REQUEST_FAILED is
      // set first and narrowed here.
      if (error is ApolloNetworkException) {
        errorCode = AchievementErrorCode.NETWORK_ERROR
      }
      (logger as AchievementEventLogger)
          .logErrorEvent(errorCode, AchievementActionType.listAchievements, null, error)
      // The cast before this throws ClassCastException if the logger is not an
      // AchievementEventLogger, and that exception leaves this catch block.
      ListState(errorCode)
    }
  }

  /**
   * A null or empty list gives ListState(NO_ACHIEVEMENTS); otherwise the result is a
   * ListSuccessState with exactly one entry per item, in input order.
   */
  fun List<TitledContent>?.toAchievementEntries(userId: String): AchievementListState {
    if (!isNullOrEmpty()) {
      // The debug message carries the item count and the content of the first item only.
      val message =
          StringBuilder(ActionReceiver.decode(""))
              .append(size)
              .append(ActionReceiver.decode(""))
              .append(this[0].content)
              .toString()
      Log.d(ActionReceiver.decode(""), message)
      val entries =
          this.map {
            val item = it.content
            val author = item.author.authorFields
            val authorName = author.__typename
            // Stays 0 unless the item's details carry a timestamp.
            var detailsTime: Long = 0
            // Starts true and is cleared only in the ReadStatus branch, so opt-in and other status
            // types keep owned = true.
            var owned = true
            val unlockTime: Long
            val markedReadTime: Long
            val optedIn: Boolean
            val markedRead: Boolean

            // The type name of the status tells which of its parts carries data
            if (authorName == ReadStatus.type.name) {
              // A missing unlockedAt leaves the unlock time at 0.
              unlockTime =
                  if (author.readStatus?.unlockedAt != null) {
                    ItemFragmentAdapter.parseTimestamp(
                        author.readStatus!!.unlockedAt.toString(),
                        AchievementActionType.listAchievements,
                        item.title,
                        logger)
                  } else {
                    0L
                  }
              // Both ReadStatus branches set optedIn and owned to false; only a present
              // markedReadAt makes markedRead true.
              if (author.readStatus?.markedReadAt != null) {
                markedReadTime =
                    ItemFragmentAdapter.parseTimestamp(
                        author.readStatus!!.markedReadAt.toString(),
                        AchievementActionType.listAchievements,
                        item.title,
                        logger)
                optedIn = false
                markedRead = true
                owned = false
              } else {
                optedIn = false
                owned = false
                markedRead = false
                markedReadTime = 0L
              }
            } else {
              // optedIn is true only for an OptInStatus whose optInStatus part is non-null and
              // reports opted in.
              if (authorName == OptInStatus.type.name && author.optInStatus != null) {
                optedIn = author.optInStatus!!.isOptedIn
              } else {
                optedIn = false
              }
              markedRead = false
              unlockTime = 0L
              markedReadTime = 0L
            }

            // The parsed value replaces the default 0 only when a details timestamp exists.
            if (item.details?.detailFields?.timestamp != null) {
              detailsTime =
                  ItemFragmentAdapter.parseTimestamp(
                      item.details!!.detailFields!!.timestamp.toString(),
                      AchievementActionType.listAchievements,
                      item.title,
                      logger)
            }
            // Missing details or points count as 0 points.
            val points = item.details?.detailFields?.points ?: 0
            // Arguments are positional, so their order must match AchievementEntry. Example flags:
            // a ReadStatus with markedReadAt gives fromFlags(false, false, true); an opted-in
            // OptInStatus gives (true, true, false); any other type gives (false, true, false).
            AchievementEntry(
                userId,
                item.title,
                item.details?.detailFields?.title,
                item.details?.detailFields?.progressMode,
                item.details?.detailFields?.targetedProgress,
                item.details?.detailFields?.earnedIconUri?.toString(),
                item.details?.detailFields?.unEarnedIconUri?.toString(),
                unlockTime,
                markedReadTime,
                detailsTime,
                AchievementCategory.DEFAULT,
                null,
                0L,
                AchievementConstants.fromFlags(optedIn, owned, markedRead),
                0,
                0,
                points)
          }
      // Reached only for a non-empty list.
      return ListSuccessState(entries)
    }
    return ListState(AchievementErrorCode.NO_ACHIEVEMENTS)
  }

  companion object
}
