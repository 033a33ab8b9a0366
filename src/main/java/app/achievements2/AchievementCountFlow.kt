package app.achievements2

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.flow.Flow

/** Runs a single-argument query for [key] as an observable Room flow. */
internal class AchievementCountFlow(private val key: String) {
    suspend operator fun invoke(dao: AchievementDao): Flow<Int> {
        val db = dao as AchievementDatabase2
        val query = RoomSQLiteQuery.acquire(countSql, 1)
        query.bindString(1, key)
        return CoroutinesRoom.createFlow(
            db.database,
            false,
            arrayOf(tableName),
            AchievementRowMapper(db, query)
        )
    }

    companion object {
        private val tableName = "".decoded()
        private val countSql = "".decoded()
    }
}
