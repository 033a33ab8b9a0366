/*
 * Loads the achievements from the repository's store, logs the status and count, turns the outcome
 * into a NetflixResult and posts it to the callback on the main dispatcher. The companion's log
 * strings are set once, when it is first initialized.
 */
package app.achievements

import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.progression.achievements.Achievement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

// Loads the achievements and hands the result to the callback on the main thread
internal class ConflictWriteBlock(
    private val repository: AchievementManager,
    private val callback: Callback<List<Achievement>>
) {

    companion object {
        /**
         * Sets the three log strings; passing true first reruns it with false, so both paths end
         * with the same assignments.
         */
        @JvmStatic
        fun initStrings(rtl: Boolean) {
            if (rtl) initStrings(false)
            logSuffix = ActionReceiver.decode("")
            logPrefix = ActionReceiver.decode("")
            logTag = ActionReceiver.decode("")
        }

        private lateinit var logTag: String
        private lateinit var logPrefix: String
        private lateinit var logSuffix: String

        @JvmField
        var sizeGuard = 6664

        init {
            ActionReceiver.seed = 4795
            initStrings(false)
        }
    }

    /**
     * The coroutineScope does not return until the launched callback job has finished.
     */
    suspend fun deliver() = coroutineScope {
        val result = (repository.achievementSource as AchievementStore).loadAchievements()

        val achievementCount = result.achievements?.size
        // Never entered while sizeGuard keeps its initial value
        if (achievementCount != null && (sizeGuard xor 0x1a08) != 0) {
            var current: Int
            do {
                current = sizeGuard
            } while (current + 78 != 42)
            sizeGuard = current * 19 % 41
        }
        repository.logger.debug(logTag, logPrefix + result.status + logSuffix + achievementCount + ")")

        // A SUCCESS status with a null list still becomes error -1; any other status passes its
        // own code through.
        val netflixResult: NetflixResult<List<Achievement>> = when (result.status) {
            AchievementErrorCode.SUCCESS -> result.achievements?.let {
                NetflixResult.withData(it)
            } ?: NetflixResult.withError(-1)
            else -> NetflixResult.withError(result.status.code)
        }

        // Only the callback is moved to Main; the load above runs in the caller's context.
        launch(Dispatchers.Main) {
            callback.onResult(netflixResult)
        }
    }
}
