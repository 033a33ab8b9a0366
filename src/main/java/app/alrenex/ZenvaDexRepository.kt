package app.alrenex

import android.content.Context
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import androidx.room.util.StringUtil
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
    private val context: Context,
    private val logSink: ZenvaDexLogger?
) {
    private var database: ZenvaDexDatabase? = null
    private val dbHelper = SecureStorage(context, DB_NAME)
    private val deviceId: String = xorDecode("")
    private val mutex = Mutex()

    private suspend fun openDatabase(): ZenvaDexDatabase = withContext(Dispatchers.IO) {
        database ?: run {
            val passphrase = dbHelper.getLibraryDbPassphrase()
            val db = ZenvaDexDatabase.open(
                android = context as Context,
                dbName = DB_NAME,
                passphrase = passphrase,
                deviceId = deviceId
            )
            database = db
            db
        }
    }

    suspend fun findSlot(slotKey: String, slotGroup: String): Slot? {
        val dao = openDatabase().slotDao() as SlotDaoImpl
        val query = RoomSQLiteQuery.acquire(xorDecode(""), 3)
        query.bindString(1, slotKey)
        query.bindString(2, slotGroup)
        query.bindLong(3, 0L)
        val signal = DBUtil.createCancellationSignal()
        return CoroutinesRoom.execute(dao.db, false, signal, FindSlotCallable(dao, query))
    }

    suspend fun logSlots(slotGroup: String) {
        val dao = openDatabase().slotDao() as SlotDaoImpl
        val query = RoomSQLiteQuery.acquire(xorDecode(""), 1)
        query.bindString(1, slotGroup)
        val signal = DBUtil.createCancellationSignal()
        val slots: List<Slot> = CoroutinesRoom.execute(dao.db, false, signal, SlotsByKeyCallable(dao, query))
        slots.forEach { slot ->
            val prefix = slot.payload?.take(10) ?: ""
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
        query.bindLong(3, version.toLong())
        val signal = DBUtil.createCancellationSignal()
        return CoroutinesRoom.execute(dao.db, false, signal, SlotByVersionCallable(dao, query))
    }

    suspend fun summarizeSlots(slotKey: String?) {
        val dao = openDatabase().slotDao() as SlotDaoImpl
        val slots: List<Slot> = if (slotKey != null) {
            val query = RoomSQLiteQuery.acquire(xorDecode(""), 1)
            query.bindString(1, slotKey)
            val signal = DBUtil.createCancellationSignal()
            CoroutinesRoom.execute(dao.db, false, signal, SlotsByKeyCallable(dao, query))
        } else {
            val query = RoomSQLiteQuery.acquire(xorDecode(""), 0)
            val signal = DBUtil.createCancellationSignal()
            CoroutinesRoom.execute(dao.db, false, signal, AllSlotsCallable(dao, query))
        }
        val client = logSink ?: return
        val records = ArrayList<ZenvaDexDbRecord>()
        for (slot in slots) {
            records.add(
                ZenvaDexDbRecord(
                    slot.checksum,
                    slot.payload?.length?.toDouble(),
                    when (slot.version) {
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
        Logger.logEvent(
            SummarizeZenvaDexDB(
                records.toTypedArray(),
                client.getUserId()
            )
        )
    }

    suspend fun getSlotsByType(type: Int, slotKey: String): Any {
        val dao = openDatabase().slotDao() as SlotDaoImpl
        val query = RoomSQLiteQuery.acquire(xorDecode(""), 2)
        query.bindString(1, slotKey)
        query.bindLong(2, type.toLong())
        val signal = DBUtil.createCancellationSignal()
        return CoroutinesRoom.execute(dao.db, false, signal, SlotsByTypeCallable(dao, query))
    }

    suspend fun saveSlot(slot: Slot) {
        val dao = openDatabase().slotDao() as SlotDaoImpl
        CoroutinesRoom.execute(dao.db, true, WriteSlotCallable(dao, slot))
    }

    suspend fun getSlot(slotKey: String): Slot? {
        val dao = openDatabase().slotDao() as SlotDaoImpl
        val query = RoomSQLiteQuery.acquire(xorDecode(""), 1)
        query.bindString(1, slotKey)
        val signal = DBUtil.createCancellationSignal()
        return CoroutinesRoom.execute(dao.db, false, signal, GetSlotCallable(dao, query))
    }

    suspend fun getActiveSlotKeys(slotKey: String): List<String> {
        val dao = openDatabase().slotDao() as SlotDaoImpl
        val query = RoomSQLiteQuery.acquire(xorDecode(""), 1)
        query.bindString(1, slotKey)
        val signal = DBUtil.createCancellationSignal()
        val slots: List<Slot> = CoroutinesRoom.execute(dao.db, false, signal, SlotsByKeyCallable(dao, query))
        // status 0 marks a slot that exists only remotely
        return slots
            .filter { slot -> slot.version != 0 }
            .map { slot -> slot.slotGroup }
            .distinct()
    }

    suspend fun findSlotByVersion(slotKey: String, slotGroup: String, version: Int, dummy: Unit = Unit): Slot? =
        findSlotByVersion(slotKey, slotGroup, version)

    suspend fun findSlotIds(slotKey: String, slotGroup: String, metadata: String): Any {
        val dao = openDatabase().slotDao() as SlotDaoImpl
        val query = RoomSQLiteQuery.acquire(xorDecode(""), 3)
        query.bindString(1, slotKey)
        query.bindString(2, slotGroup)
        query.bindString(3, metadata)
        val signal = DBUtil.createCancellationSignal()
        return CoroutinesRoom.execute(dao.db, false, signal, FindSlotIdsCallable(dao, query))
    }

    suspend fun upsertSlot(slotKey: String, slotGroup: String, payload: String) {
        val dao = openDatabase().slotDao() as SlotDaoImpl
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
        val builder = StringUtil.newStringBuilder()
        builder.append(xorDecode(""))
        builder.append("")
        builder.append(xorDecode(""))
        builder.append("")
        builder.append(xorDecode(""))
        val size = ids.size
        StringUtil.appendPlaceholders(builder, size)
        val query = RoomSQLiteQuery.acquire(builder.append(xorDecode("")).toString(), size + 2)
        query.bindString(1, slotKey)
        query.bindString(2, slotGroup)
        var index = 3
        for (id in ids) {
            query.bindLong(index, id.toLong())
            index++
        }
        val signal = DBUtil.createCancellationSignal()
        return CoroutinesRoom.execute(dao.db, false, signal, SlotsByIdsCallable(dao, query))
    }

    suspend fun removeSlot(slotKey: String, slotGroup: String) {
        val dao = openDatabase().slotDao() as SlotDaoImpl
        CoroutinesRoom.execute(dao.db, true, RemoveSlotCallable(dao, slotKey, slotGroup, 0))
    }

    companion object {
        val DB_NAME: String = xorDecode("")
    }
}
