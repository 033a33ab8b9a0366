package app.achievements2

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.room.withTransaction
import com.netflix.games.progression.achievements.db.AchievementEntry

/** Room implementation of [AchievementDao]. */
class AchievementDatabase2(@JvmField val roomDatabase: RoomDatabase) : AchievementDao {
    @JvmField
    val converters = AchievementConverters()

    @JvmField
    val insertAdapter: EntityInsertionAdapter<AchievementEntry> = AchievementEntryInserter(this, roomDatabase)

    @JvmField
    val updateStateStatement: SharedSQLiteStatement = QueryStatement(this, roomDatabase)

    @JvmField
    val deleteStatement: SharedSQLiteStatement = DeleteEntryStatement(roomDatabase)

    suspend fun upsertAll(name: String, entries: List<AchievementEntry>, state: Int) =
        roomDatabase.withTransaction { upsertEntries(name, entries, state) }

    suspend fun insertAll(name: String, entries: List<AchievementEntry>, state: Int) =
        roomDatabase.withTransaction { insertEntries(name, entries, state) }
}

typealias AchievementDaoImpl = AchievementDatabase2
