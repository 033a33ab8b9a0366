/*
 * Stores and reads save slots in a local Room database. Every public method first gets the
 * database through openDatabase, casts its slot DAO to SlotDaoImpl, and then runs one callable
 * through CoroutinesRoom.execute. Reads build a RoomSQLiteQuery with positional arguments and pass
 * false for the transaction flag plus a cancellation signal. Writes pass true and no signal. Two
 * methods report results: logSlots writes one log line per slot, and summarizeSlots sends a single
 * summary event that carries the user id from logSink.
 */
package app.alrenex

import android.content.Context
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import androidx.room.util.newStringBuilder
import androidx.room.util.appendPlaceholders
import app.alrenex.Migration1To2.xorDecode
import app.game.security.SecureStorage
import cloud.telvonor.ZenvaDexLogger
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.SummarizeZenvaDexDB
import com.netflix.cl.model.game.ZenvaDexDbRecord
import com.netflix.cl.model.game.SlotStatus
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.zenvadex.db.ZenvaDexDatabase
import com.netflix.nfgsdk.internal.zenvadex.db.Slot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

/**
 * Repository for the local cloud save database.
 */
class ZenvaDexRepository(
    internal val context: Context,
    private val logSink: ZenvaDexLogger?
) {
    /**
     * Internal and mutable so DatabaseOpener, which receives this repository, can reach it;
     * nothing in this class assigns it.
     */
    internal var database: ZenvaDexDatabase? = null
    /**
     * Built from DB_NAME, which the companion object has already set by the time instance fields
     * initialize.
     */
    internal val dbHelper = SecureStorage(context, DB_NAME)
    internal val deviceId: String = xorDecode("")
    internal val mutex = Mutex()

    /**
     * Runs the opener on the IO dispatcher so the caller's thread does no database setup; every
     * query method awaits this first.
     */
    private suspend fun openDatabase(): ZenvaDexDatabase = withContext(Dispatchers.IO) {
        DatabaseOpener(this@ZenvaDexRepository).run()
    }

    suspend fun findSlot(slotKey: String, slotGroup: String): Slot? {
        val dao = openDatabase().slotDao() as SlotDaoImpl
        // The count passed to acquire must match the highest bound index; here slotKey, slotGroup
        // and a fixed 0 fill positions 1 to 3.
        val query = RoomSQLiteQuery.acquire(xorDecode(""), 3)
        query.bindString(1, slotKey)
        query.bindString(2, slotGroup)
        query.bindLong(3, 0L)
        val signal = createCancellationSignal()
        // False means no transaction is opened; the signal lets the query be cancelled along with
        // the calling coroutine.
        return CoroutinesRoom.execute(dao.db, false, signal, SingleSlotQuery(dao, query))
    }

    suspend fun logSlots(slotGroup: String) {
        val dao = openDatabase().slotDao() as SlotDaoImpl
        val query = RoomSQLiteQuery.acquire(xorDecode(""), 1)
        query.bindString(1, slotGroup)
        val signal = createCancellationSignal()
        val slots: List<Slot> = CoroutinesRoom.execute(dao.db, false, signal, SlotListQuery(dao, query))
        slots.forEach { slot ->
            val prefix = slot.payload?.take(10) ?: ""
            // A null checksum stays null and is printed as such.
            val hash = slot.checksum?.substringAfterLast("")
            Log.a(xorDecode(""),
                xorDecode("") + slot.slotGroup +
                    xorDecode("") + SlotState.describe(slot.version) +
                    xorDecode("") + slot.metadata +
                    xorDecode("") + prefix +
                    "(" + slot.payload?.length +
                    xorDecode("") + hash +
                    xorDecode("") + slot.extra)
        }
    }

    suspend fun findSlotByVersion(
        slotKey: String,
        slotGroup: String,
        version: Int
    ): Slot? {
        val dao = openDatabase().slotDao() as SlotDaoImpl
        val query = RoomSQLiteQuery.acquire(xorDecode(""), 3)
        query.bindString(1, slotKey)
        query.bindString(2, slotGroup)
        // The version is widened to Long because integer arguments are bound through bindLong.
        query.bindLong(3, version.toLong())
        val signal = createCancellationSignal()
        return CoroutinesRoom.execute(dao.db, false, signal, SingleSlotQueryAlt(dao, query))
    }

    suspend fun summarizeSlots(slotKey: String?) {
        val dao = openDatabase().slotDao() as SlotDaoImpl
        // A non-null key narrows the query with one bound argument; null runs a query with no
        // arguments through a different callable.
        val slots: List<Slot> = if (slotKey != null) {
            val query = RoomSQLiteQuery.acquire(xorDecode(""), 1)
            query.bindString(1, slotKey)
            val signal = createCancellationSignal()
            CoroutinesRoom.execute(dao.db, false, signal, SlotListQuery(dao, query))
        } else {
            val query = RoomSQLiteQuery.acquire(xorDecode(""), 0)
            val signal = createCancellationSignal()
            CoroutinesRoom.execute(dao.db, false, signal, SlotListQueryAlt(dao, query))
        }
        // Without a logSink the method returns here, after the query has already run, and reports
        // nothing.
        val client = logSink ?: return
        val records = ArrayList<ZenvaDexDbRecord>()
        for (slot in slots) {
            records.add(
                ZenvaDexDbRecord(
                    slot.checksum,
                    slot.payload?.length?.toDouble(),
                    when (slot.version) {
                        // Versions 1 and 3 both count as local; any value not listed, such as 7 or
                        // -1, also falls through to local.
                        3, 1 -> SlotStatus.local
                        0 -> SlotStatus.remote
                        2 -> SlotStatus.conflict
                        else -> SlotStatus.local
                    },
                    slot.slotKey,
                    slot.metadata,
                    slot.slotGroup
                )
            )
        }
        // Sends one event for the whole list, even when the list is empty.
        Logger.logEvent(
            SummarizeZenvaDexDB(
                records.toTypedArray(),
                client.getUserId()
            )
        )
    }

    /**
     * Declared as Any, so callers must cast the returned list themselves.
     */
    suspend fun getSlotsByType(type: Int, slotKey: String): Any {
        val dao = openDatabase().slotDao() as SlotDaoImpl
        val query = RoomSQLiteQuery.acquire(xorDecode(""), 2)
        query.bindString(1, slotKey)
        query.bindLong(2, type.toLong())
        val signal = createCancellationSignal()
        return CoroutinesRoom.execute(dao.db, false, signal, SlotListQuery(dao, query))
    }

    suspend fun saveSlot(slot: Slot) {
        val dao = openDatabase().slotDao() as SlotDaoImpl
        // True runs the write inside a transaction; writes take no cancellation signal.
        CoroutinesRoom.execute(dao.db, true, WriteSlotCallable(dao, slot))
    }

    suspend fun getSlot(slotKey: String): Slot? {
        val dao = openDatabase().slotDao() as SlotDaoImpl
        val query = RoomSQLiteQuery.acquire(xorDecode(""), 1)
        query.bindString(1, slotKey)
        val signal = createCancellationSignal()
        return CoroutinesRoom.execute(dao.db, false, signal, SlotLoader(dao, query))
    }

    suspend fun getActiveSlotKeys(slotKey: String): List<String> {
        val dao = openDatabase().slotDao() as SlotDaoImpl
        val query = RoomSQLiteQuery.acquire(xorDecode(""), 1)
        query.bindString(1, slotKey)
        val signal = createCancellationSignal()
        // For rows (A,0), (A,1), (B,2), (B,3) given as group and version, the filter drops the
        // version-0 row, and distinct yields [A, B] in first-seen order.
        val slots: List<Slot> = CoroutinesRoom.execute(dao.db, false, signal, SlotListQuery(dao, query))
        // status 0 marks a slot that exists only remotely
        return slots
            .filter { slot -> slot.version != 0 }
            .map { slot -> slot.slotGroup }
            .distinct()
    }

    /**
     * Passes its arguments unchanged to the three-parameter overload; a call with three arguments
     * resolves to that overload, because this one would need its default.
     */
    suspend fun findSlotByVersion(slotKey: String, slotGroup: String, version: Int, dummy: Unit = Unit): Slot? =
        findSlotByVersion(slotKey, slotGroup, version)

    suspend fun findSlotIds(slotKey: String, slotGroup: String, metadata: String): Any {
        val dao = openDatabase().slotDao() as SlotDaoImpl
        val query = RoomSQLiteQuery.acquire(xorDecode(""), 3)
        query.bindString(1, slotKey)
        query.bindString(2, slotGroup)
        query.bindString(3, metadata)
        val signal = createCancellationSignal()
        return CoroutinesRoom.execute(dao.db, false, signal, SlotListQuery(dao, query))
    }

    suspend fun upsertSlot(slotKey: String, slotGroup: String, payload: String) {
        val dao = openDatabase().slotDao() as SlotDaoImpl
        // Like saveSlot, this runs inside a transaction, so the write commits as a whole or not at
        // all.
        CoroutinesRoom.execute(dao.db, true, UpsertSlotCallable(dao, slotKey, slotGroup, payload))
    }

    suspend fun deleteSlotEntry(slot: Slot) {
        val dao = openDatabase().slotDao() as SlotDaoImpl
        CoroutinesRoom.execute(dao.db, true, WriteSlotCallable(dao, slot))
    }

    suspend fun deleteSlot(slotKey: String, slotGroup: String) {
        val dao = openDatabase().slotDao() as SlotDaoImpl
        CoroutinesRoom.execute(dao.db, true, DeleteSlotCallable(dao, slotKey, slotGroup, 0))
    }

    suspend fun updateSlot(slotKey: String, slotGroup: String) {
        val dao = openDatabase().slotDao() as SlotDaoImpl
        CoroutinesRoom.execute(dao.db, true, UpdateSlotCallable(dao, slotKey, slotGroup))
    }

    suspend fun removeSlotsByIds(slotKey: String, slotGroup: String, ids: List<Int>): Any? {
        val dao = openDatabase().slotDao() as SlotDaoImpl
        val builder = newStringBuilder()
        builder.append(xorDecode(""))
        builder.append("")
        builder.append(xorDecode(""))
        builder.append("")
        builder.append(xorDecode(""))
        // Each id gets one placeholder after slotKey and slotGroup, so ids [5, 9] make 4
        // arguments, with the ids bound at positions 3 and 4.
        val size = ids.size
        appendPlaceholders(builder, size)
        val query = RoomSQLiteQuery.acquire(builder.append(xorDecode("")).toString(), size + 2)
        query.bindString(1, slotKey)
        query.bindString(2, slotGroup)
        // Ids start at index 3 because positions 1 and 2 already hold slotKey and slotGroup.
        var index = 3
        for (id in ids) {
            query.bindLong(index, id.toLong())
            index++
        }
        val signal = createCancellationSignal()
        return CoroutinesRoom.execute(dao.db, false, signal, SlotListQuery(dao, query))
    }

    suspend fun removeSlot(slotKey: String, slotGroup: String) {
        val dao = openDatabase().slotDao() as SlotDaoImpl
        CoroutinesRoom.execute(dao.db, true, RemoveSlotCallable(dao, slotKey, slotGroup, 0))
    }

    companion object {
        /**
         * Read by the dbHelper field initializer, so it must be set before any instance is built;
         * being a companion value guarantees that.
         */
        val DB_NAME: String = xorDecode("")
    }
}
