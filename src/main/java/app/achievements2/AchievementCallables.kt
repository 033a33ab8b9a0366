package app.achievements2

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.query
import com.netflix.games.progression.achievements.db.AchievementEntry
import java.util.concurrent.Callable

/** Reads the integer in the first row of an observed query; the query is released when the flow lets go of it. */
internal class ObserveByNameAndIdsQuery(
    private val database: AchievementDatabase2,
    private val roomQuery: RoomSQLiteQuery,
) : Callable<Int?> {
    override fun call(): Int? {
        val cursor = query(database.roomDatabase, roomQuery, false, null)
        try {
            return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getInt(0) else null
        } finally {
            cursor.close()
        }
    }

    protected fun finalize() {
        roomQuery.release()
    }
}

/** Sets the state of one stored entry through the DAO's shared update statement. */
internal class UpsertEntryTask(
    private val dao: AchievementDatabase2,
    private val profileGuid: String,
    private val state: Int,
    private val achievementId: String,
) : Callable<Unit> {
    override fun call() {
        val statement = dao.updateStateStatement.acquire()
        statement.bindLong(1, state.toLong())
        statement.bindString(2, profileGuid)
        statement.bindString(3, achievementId)
        dao.roomDatabase.beginTransaction()
        try {
            statement.executeUpdateDelete()
            dao.roomDatabase.setTransactionSuccessful()
        } finally {
            dao.roomDatabase.endTransaction()
            dao.updateStateStatement.release(statement)
        }
    }
}

/** Stores [entries] through the DAO's insertion adapter. */
internal class InsertEntriesCallable(
    private val dao: AchievementDatabase2,
    private val entries: Array<AchievementEntry>,
) : Callable<Unit> {
    override fun call() {
        dao.roomDatabase.beginTransaction()
        try {
            dao.insertAdapter.insert(entries)
            dao.roomDatabase.setTransactionSuccessful()
        } finally {
            dao.roomDatabase.endTransaction()
        }
    }
}

/** Deletes the entry of [achievementId] stored for [profileGuid]; returns the number of rows deleted. */
internal class DeleteEntryCallable(
    private val dao: AchievementDatabase2,
    private val profileGuid: String,
    private val achievementId: String,
) : Callable<Int> {
    override fun call(): Int {
        val statement = dao.deleteStatement.acquire()
        statement.bindString(1, profileGuid)
        statement.bindString(2, achievementId)
        dao.roomDatabase.beginTransaction()
        try {
            val deleted = statement.executeUpdateDelete()
            dao.roomDatabase.setTransactionSuccessful()
            return deleted
        } finally {
            dao.roomDatabase.endTransaction()
            dao.deleteStatement.release(statement)
        }
    }
}

/** Deletes one entry, found by its two key columns. */
internal class DeleteEntryStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String =
        "DELETE FROM `$entriesTableName` WHERE `${AchievementListQuery2.idColumn}` = ? AND `${AchievementListQuery2.keyColumn}` = ?"
}
