package achievements

import app.achievements.AchievementErrorCode
import com.netflix.cl.model.game.AchievementActionType

/** Receives the achievement errors to report. */
interface AchievementClient {
    fun logErrorEvent(error: AchievementErrorCode, type: AchievementActionType, id: String?, e: Exception)
}
