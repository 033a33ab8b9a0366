package app.achievements2

import com.netflix.games.progression.achievements.db.AchievementEntry
import kotlinx.coroutines.flow.Flow

/** Observes the entries for [key] restricted to [ids]. */
internal class AchievementsByIdsFlow(private val key: String, private val ids: List<Int>) {
    suspend operator fun invoke(dao: AchievementDao): Flow<List<AchievementEntry>> = dao.observeFiltered(key, ids)
}
