/*
 * Keeps achievement entries in a Room database that is opened lazily, so each public call or
 * collected flow first goes through openDatabase to get the one shared instance. Reads bind their
 * arguments into a RoomSQLiteQuery and run it through CoroutinesRoom.execute with a cancellation
 * signal and no transaction. Deletes and bulk inserts run inside a transaction. The observe
 * methods return flows that open the database only when collected, then hand over to the matching
 * DAO flow. syncEntries combines a read, a merge and per-entry deletes so that local rows end up
 * matching a remote list.
 */
package app.achievements2

import android.content.Context
import androidx.room.CoroutinesRoom
import androidx.room.Room
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import androidx.room.util.newStringBuilder
import androidx.room.util.appendPlaceholders
import app.decode.DecodeKindA
import app.decode.DecodeKindB
import app.filter.FilterSpec
import app.game.security.SecureStorage
import com.netflix.cl.model.game.AchievementMetadata
import com.netflix.games.progression.achievements.db.AchievementDatabase
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.mediaclient.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class AchievementRepository(
    val context: Context
) {
    val settings = SecureStorage(context, "".decoded())
    /**
     * Stays null until the first openDatabase call, and from then on holds the single built
     * instance.
     */
    var database: AchievementDatabase? = null
    val lock = Mutex()

    /**
     * Switches to the IO dispatcher and builds the database under the mutex. Without the lock, two
     * first callers could each see null and build separate instances.
     */
    suspend fun openDatabase(): AchievementDatabase {
        return withContext(Dispatchers.IO) {
            // The database is built once and shared afterwards
            lock.withLock {
                database ?: Room.databaseBuilder(context, AchievementDatabase::class.java, "".decoded())
                    .build()
                    .also { database = it }
            }
        }
    }

    /** Queries the entries bound to the given content topic. */
    suspend fun getEntry(contentTopic: String): List<AchievementEntry> {
        val db = openDatabase()
        val dao = db.dao() as AchievementDaoImpl
        // Takes exactly one bound argument, which the next line fills.
        val query = RoomSQLiteQuery.acquire("".decoded(), 1)
        query.bindString(1, contentTopic)
        val signal = createCancellationSignal()
        // Passing false runs the read outside a transaction; the signal lets coroutine
        // cancellation abort the query.
        return CoroutinesRoom.execute(dao.roomDatabase, false, signal, AchievementListQuery(dao, query))
    }

    suspend fun getAllAchievements(): List<AchievementEntry> {
        val db = openDatabase()
        val dao = db.dao() as AchievementDaoImpl
        // Takes no arguments. loadAllEntries builds the same zero-argument query with the same
        // callable.
        val query = RoomSQLiteQuery.acquire("".decoded(), 0)
        val signal = createCancellationSignal()
        return CoroutinesRoom.execute(dao.roomDatabase, false, signal, AchievementListQuery2(dao, query))
    }

    suspend fun upsertEntries(entries: List<AchievementEntry>) {
        val db = openDatabase()
        db.dao().mergeEntries(*entries.toTypedArray())
    }

    suspend fun insertEntry(entry: AchievementEntry) {
        val db = openDatabase()
        db.dao().mergeEntries(entry)
    }

    suspend fun deleteEntry(contentTopic: String, achievementId: String): Int {
        val db = openDatabase()
        val dao = db.dao() as AchievementDaoImpl
        // The true flag wraps the delete in a transaction. The Int comes back from
        // DeleteEntryCallable.
        return CoroutinesRoom.execute(dao.roomDatabase, true, DeleteEntryCallable(dao, contentTopic, achievementId))
    }

    suspend fun findAchievement(contentTopic: String): List<AchievementEntry> {
        val db = openDatabase()
        return db.dao().queryCount(contentTopic)
    }

    suspend fun removeAchievement(contentTopic: String): List<AchievementEntry> {
        val db = openDatabase()
        return db.dao().queryOffset(contentTopic)
    }

    suspend fun getMetadata(appId: String?, ids: List<String>?): AchievementMetadata? {
        // A null app id, a null id list or an empty id list returns null before the database is
        // opened.
        if (appId == null || ids == null || ids.isEmpty()) {
            return null
        }

        // Load the stored entries for the given ids
        val entryInfo = getEntriesByIds(appId, ids)

        // Each mapNotNull drops null fields independently, so the three arrays can differ in
        // length and their positions need not line up. For example, if the second of three entries
        // has no description, descriptions[1] comes from the third entry.
        val localizedNames: Array<String> = entryInfo.mapNotNull { it.localizedName }.toTypedArray()
        val descriptions = entryInfo.mapNotNull { it.description }.toTypedArray()
        val imageUrls = entryInfo.mapNotNull { it.imageUrl }.toTypedArray()

        return AchievementMetadata(
            localizedNames,
            descriptions,
            imageUrls,
        )
    }

    fun observeAchievement(field: String): Flow<Int?> {
        // Emits the database once on collection; flatMapConcat then forwards every value of the
        // DAO flow.
        return flow { emit(openDatabase()) }
            .flatMapConcat { achievementDatabase: AchievementDatabase ->
                achievementDatabase.dao().observeByIds(field)
            }
    }

    suspend fun updateAchievements(statusFlag: String, entries: List<AchievementEntry>) {
        val db = openDatabase()
        db.dao().upsert(statusFlag, entries)
    }

    suspend fun replaceAchievements(statusFlag: String, entries: List<AchievementEntry>) {
        val db = openDatabase()
        db.dao().insert(statusFlag, entries)
    }

    suspend fun logAchievements(statusFlag: String?) {
        // A null flag logs nothing and skips the query.
        if (statusFlag == null) {
            return
        }
        // Writes one header line for the flag and then one line per entry returned by getEntry.
        val entries = getEntry(statusFlag)
        val pointValues = StringBuilder("".decoded()).apply {
            append(statusFlag)
        }
        Log.debug("".decoded(), pointValues.toString())
        for (entry in entries) {
            Log.debug("".decoded(), StringBuilder("".decoded()).apply {
                append(entry.label)
                append(' ')
                append(entry.achievementId)
                append("".decoded())
                append(entry.progress)
                append("".decoded())
                append(entry.progressTarget)
                append("".decoded())
                append(entry.state.name)
                append("".decoded())
            }.toString())
        }
    }

    suspend fun deleteAchievement(contentTopic: String) : List<AchievementEntry> {
        val db = openDatabase()
        return db.dao().queryLevel(contentTopic)
    }

    suspend fun syncEntries(entries: List<AchievementEntry>) {
        // An empty list returns before the database is even opened, so nothing is deleted.
        if (entries.isEmpty()) return
        val db = openDatabase()
        val dao = db.dao() as AchievementDaoImpl
        // The first entry's profileGuid chooses the local rows to compare, so the list is expected
        // to share one profileGuid.
        val contentTopic = entries.first().profileGuid
        val query = RoomSQLiteQuery.acquire("".decoded(), 1)
        query.bindString(1, contentTopic)
        val signal = createCancellationSignal()
        // The local snapshot is read before the merge below, so it reflects the rows as they were
        // before this sync.
        val localEntries: List<AchievementEntry> =
            CoroutinesRoom.execute(dao.roomDatabase, false, signal, AchievementListQuery(dao, query))
        // Write the remote entries
        dao.mergeEntries(*entries.toTypedArray())
        // With no local rows, nothing can be left over to delete.
        if (localEntries.isEmpty()) {
            return
        }

        // Delete entries we have local but not remote
        val localEntriesIds = localEntries.associateBy { it.achievementId }
        // associateBy keeps the last entry for a repeated achievementId.
        val remoteEntryIds = entries.associateBy { it.achievementId }
        // Keeps the ids present locally but not remotely. For example, local {a, b, c} and remote
        // {b, c, d} leave {a} to delete.
        val entriesToDelete = (localEntriesIds.keys - remoteEntryIds.keys)
            .mapNotNull { localEntriesIds[it] }

        deleteAchievements(entriesToDelete)
    }

    suspend fun deleteAchievements(entries: List<AchievementEntry>) {
        // Each entry is deleted in its own transaction, so a failure partway leaves the earlier
        // deletes in place. openDatabase returns the cached instance after the first pass.
        for (entry in entries) {
            val db = openDatabase()
            val dao = db.dao() as AchievementDaoImpl
            CoroutinesRoom.execute(
                dao.roomDatabase,
                true,
                DeleteEntryCallable(dao, entry.profileGuid, entry.achievementId)
            )
        }
    }

    fun observeAchievementById(contentTopic: String): Flow<List<AchievementEntry>> {
        return flow { emit(openDatabase()) }
            .flatMapConcat { database ->
                database.dao().observeLevel(contentTopic)
            }
    }

    fun observeFiltered(
        id: String,
        filter: FilterSpec
    ): Flow<List<AchievementEntry>> {
        // Adds the active ids, the completed ids, both, or neither, depending on which kinds the
        // filter contains. With neither kind, an empty list reaches the DAO.
        val filterIds = ArrayList<Int>()
        if (filter.kinds.contains(DecodeKindB.VALUE)) {
            filterIds.addAll(AchievementConstants.stateHelper.activeIds)
        }
        if (filter.kinds.contains(DecodeKindA.VALUE)) {
            filterIds.addAll(AchievementConstants.stateHelper.completedIds)
        }
        return flow { emit(openDatabase()) }
            .flatMapConcat { achievementDatabase: AchievementDatabase ->
                achievementDatabase.dao().observeFiltered(id, filterIds)
            }
    }

    suspend fun getEntriesByIds(appId: String, ids: List<String>): List<AchievementEntry> {
        val db = openDatabase()
        val dao = db.dao() as AchievementDaoImpl
        val builder = newStringBuilder()
        builder.append("".decoded())
        builder.append("")
        builder.append("".decoded())
        val size = ids.size
        // Adds one placeholder per id, which is why the query is acquired with size + 1 arguments.
        appendPlaceholders(builder, size)
        val query = RoomSQLiteQuery.acquire(builder.append("").toString(), size + 1)
        // Parameter 1 is the app id, the ids follow from parameter 2 on
        query.bindString(1, appId)
        // For example, ids ["x", "y"] bind appId at 1, "x" at 2 and "y" at 3. getMetadata never
        // calls this with an empty list.
        var index = 2
        for (value in ids) {
            query.bindString(index, value)
            index++
        }
        val signal = createCancellationSignal()
        return CoroutinesRoom.execute(dao.roomDatabase, false, signal, AchievementListQuery(dao, query))
    }

    suspend fun loadAllEntries(): List<AchievementEntry> {
        val db = openDatabase()
        val dao = db.dao() as AchievementDaoImpl
        val query = RoomSQLiteQuery.acquire("".decoded(), 0)
        val signal = createCancellationSignal()
        return CoroutinesRoom.execute(dao.roomDatabase, false, signal, AchievementListQuery2(dao, query))
    }

    fun observeAchievements(playerId: String): Flow<List<AchievementEntry>> {
        return flow { emit(openDatabase()) }
            .flatMapConcat { achievementDatabase: AchievementDatabase ->
                AchievementCountFlow(playerId)(achievementDatabase.dao())
            }
    }

    suspend fun insertEntries(entries: List<AchievementEntry>) {
        val db = openDatabase()
        val dao = db.dao() as AchievementDaoImpl
        // Writes all entries inside a single transaction through InsertEntriesCallable.
        CoroutinesRoom.execute(dao.roomDatabase, true, InsertEntriesCallable(dao, entries.toTypedArray()))
    }

    companion object {
        const val ZERO: Int = 0
    }
}
