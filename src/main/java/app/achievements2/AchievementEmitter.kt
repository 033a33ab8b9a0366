package app.achievements2

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits an [AchievementDao] from the given repository.
 *
 * @param repository The [AchievementRepository] to open the database from.
 */
internal class AchievementEmitter(private val repository: AchievementRepository) {
    /**
     * Collects the DAO into [collector].
     *
     * @param collector The [FlowCollector] to emit the DAO into.
     */
    suspend operator fun invoke(collector: FlowCollector<AchievementDao>) {
        val db = repository.openDatabase()
        collector.emit(db.dao())
    }
}
