/*
 * Observes entries for one key by binding key into a pooled Room query and returning a
 * non-transactional Flow that re-runs AchievementEntriesQuery whenever the observed table changes.
 */
package app.achievements2

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import com.netflix.games.progression.achievements.db.AchievementEntry
import kotlinx.coroutines.flow.Flow

/** Runs a single-argument query for [key] as an observable Room flow. */
internal class AchievementCountFlow(private val key: String) {
    suspend operator fun invoke(dao: AchievementDao): Flow<List<AchievementEntry>> {
        // The DAO must be an AchievementDatabase2, or this cast throws ClassCastException.
        val db = dao as AchievementDatabase2
        val query = RoomSQLiteQuery.acquire(countSql, 1)
        query.bindString(1, key)
        return CoroutinesRoom.createFlow(
            db.roomDatabase,
            false,
            arrayOf(tableName),
            AchievementEntriesQuery(db, query)
        )
    }

    companion object {
        private val tableName = "".decoded()
        private val countSql = "".decoded()
    }
}
