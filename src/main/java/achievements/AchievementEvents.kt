/*
 * Static helpers that let callers holding only an AchievementClient reach the unlock and list
 * logging methods of AchievementEventLogger.
 */
package achievements

import app.achievements.AchievementErrorCode
import com.netflix.cl.model.game.AchievementMetadata
import com.netflix.games.progression.achievements.Achievement

/**
 * Forwards achievement events of an [AchievementClient] to its [AchievementEventLogger],
 * with the [AchievementMetadata] left out by default.
 */
object AchievementEvents {

    /**
     * The unchecked cast throws ClassCastException for any other AchievementClient implementation.
     */
    fun logAchievementUnlock(client: AchievementClient, error: AchievementErrorCode, id: String, time: Int, success: Boolean, metadata: AchievementMetadata? = null) {
        (client as AchievementEventLogger).logAchievementUnlock(error, id, time, success, metadata)
    }

    fun logListAchievements(client: AchievementClient, error: AchievementErrorCode, listResult: List<Achievement>?, success: Boolean, metadata: AchievementMetadata? = null) {
        (client as AchievementEventLogger).logAchievementList(error, listResult, success, metadata)
    }
}
