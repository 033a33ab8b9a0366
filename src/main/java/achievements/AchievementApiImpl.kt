package achievements

import app.achievements.AchievementErrorCode
import app.achievements.AchievementService
import app.achievements.ConflictWriteBlock
import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.progression.achievements.Achievement
import com.netflix.games.progression.achievements.AchievementsApi
import com.netflix.games.util.Logger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The game's [AchievementsApi]: runs each call on [coroutineContext] and answers on the main thread. */
class AchievementApiImpl(
    private val manager: AchievementService,
    private val logger: Logger,
    override val coroutineContext: CoroutineContext,
) : AchievementsApi, CoroutineScope {

    override fun unlockAchievement(achievementId: String, callback: Callback<Achievement>?) {
        launch {
            val result = manager.unlockAchievement(achievementId)
            val netflixResult: NetflixResult<Achievement> = when (result.first) {
                AchievementErrorCode.SUCCESS -> result.second?.let { NetflixResult.withData(it) } ?: NetflixResult.withError(-1)
                else -> NetflixResult.withError(result.first.code)
            }
            if (callback != null) withContext(Dispatchers.Main) { callback.onResult(netflixResult) }
        }
    }

    override fun listAchievements(callback: Callback<List<Achievement>>) {
        launch { ConflictWriteBlock(manager, callback).deliver() }
    }

    override fun showAchievementsPanel() {
        launch { manager.showAchievementsPanel() }
    }
}
