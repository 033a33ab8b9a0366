/*
 * Delegates to dao.observeLevel with key, so the Flow is whatever that DAO method returns.
 */
package app.achievements2

import com.netflix.games.progression.achievements.db.AchievementEntry
import kotlinx.coroutines.flow.Flow

/** Observes the entries for [key]. */
internal class AchievementsByKeyFlow(private val key: String) {
    suspend operator fun invoke(dao: AchievementDao): Flow<List<AchievementEntry>> = dao.observeLevel(key)
}
