package app.achievements2

import kotlinx.coroutines.flow.Flow

/** Observes the DAO's integer result for [key]. */
internal class AchievementIdsFlow(private val key: String) {
    suspend operator fun invoke(dao: AchievementDao): Flow<Int?> = dao.observeByIds(key)
}
