/*
 * Turns client achievement outcomes into CL events and sends each through Logger.INSTANCE,
 * stamping every event with the current game play session id. Errors become AchievementError
 * events, unlock and list results become AchievementEventEnd events with a fixed action type per
 * method, and cache summaries and late unlocks get their own event types. No state is kept between
 * calls, so the methods can be called in any order.
 */
package achievements

import app.achievements.AchievementErrorCode
import app.achievements2.AchievementConstants
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.AchievementDelayedDelivery
import com.netflix.cl.model.event.discrete.game.mobile.AchievementError
import com.netflix.cl.model.event.discrete.game.mobile.AchievementEventEnd
import com.netflix.cl.model.event.discrete.game.mobile.SummarizeAchievementsCache
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.cl.model.game.AchievementDbRecord
import com.netflix.cl.model.game.AchievementMetadata
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.progression.achievements.Achievement
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider

/**
 * [AchievementEventLogger] logs client achievements events into our CL.
 */
class AchievementEventLogger : AchievementClient {
    /**
     * arrayOf(id).filterNotNull() gives an empty array for a null id and a one-element array
     * otherwise. The stack trace comes from a new Exception caused by e, whose message is
     * e.message or, if that is null, the error name, so the trace shows this call site and the
     * original failure.
     */
    override fun logErrorEvent(error: AchievementErrorCode, type: AchievementActionType, id: String?, e: Exception) {
        Logger.INSTANCE.logEvent(
            AchievementError(
                type,
                0L,
                error.name,
                arrayOf(id).filterNotNull().toTypedArray(),
                0L,
                0L,
                null,
                ErrorType.achievementsApi,
                ErrorDetails(
                    error.name,
                    error.code.toString(),
                    null,
                    Log.getStackTraceString(Exception(e.message ?: error.name, e)),
                    null,
                ),
                NetflixPlatformProvider.getGamePlaySessionId(),
            ),
        )
    }

    /**
     * Time is widened from Int to Long, and the error name is sent even when success is true.
     */
    fun logAchievementUnlock(error: AchievementErrorCode, id: String, time: Int, success: Boolean, metadata: AchievementMetadata?) {
        Logger.INSTANCE.logEvent(
            AchievementEventEnd(
                success,
                time.toLong(),
                error.name,
                arrayOf(id),
                AchievementActionType.achievementUnlock,
                metadata,
                null,
                NetflixPlatformProvider.getGamePlaySessionId(),
            ),
        )
    }

    /**
     * Sends only achievement names, with time always 0; a null listResult gives a null name array,
     * not an empty one.
     */
    fun logAchievementList(error: AchievementErrorCode, listResult: List<Achievement>?, success: Boolean, metadata: AchievementMetadata?) {
        Logger.INSTANCE.logEvent(
            AchievementEventEnd(
                success,
                0L,
                error.name,
                listResult?.map { it.name }?.toTypedArray(),
                AchievementActionType.listAchievements,
                metadata,
                null,
                NetflixPlatformProvider.getGamePlaySessionId(),
            ),
        )
    }

    /**
     * Builds one AchievementDbRecord per entry in list order, turning null timestamps into 0; an
     * empty list still logs an event.
     */
    fun logSummarizeCache(summaryListResult: List<AchievementEntry>) {
        Logger.INSTANCE.logEvent(
            SummarizeAchievementsCache(
                summaryListResult.map {
                    // The four flags come from the stateHelper checks applied to the same entry
                    // state.
                    with(AchievementConstants.stateHelper) {
                        AchievementDbRecord(
                            isInProgress(it.state),
                            it.createdAt ?: 0L,
                            it.profileGuid,
                            it.updatedAt ?: 0L,
                            isHiddenState(it.state),
                            it.unlockedAt ?: 0L,
                            isExpired(it.state),
                            it.achievementId,
                            isCompleted(it.state),
                        )
                    }
                }.toTypedArray(),
                NetflixPlatformProvider.getGamePlaySessionId(),
            ),
        )
    }

    /**
     * Here the error is a plain string passed through unchanged, and the action type is fixed to
     * achievementUnlock.
     */
    fun logDelayedDelivery(time: Int, error: String, ids: List<String>, metadata: AchievementMetadata?) {
        Logger.INSTANCE.logEvent(
            AchievementDelayedDelivery(
                time.toLong(),
                error,
                ids.toTypedArray(),
                AchievementActionType.achievementUnlock,
                metadata,
                null,
                NetflixPlatformProvider.getGamePlaySessionId(),
            ),
        )
    }
}
