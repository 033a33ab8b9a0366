package app.alrenex

import com.netflix.nfgsdk.internal.zenvadex.db.Slot
import java.util.concurrent.Callable

/** Stores [slot] through the DAO's insertion adapter. */
internal class WriteSlotCallable(private val dao: ZenvaDexDao, private val slot: Slot) : Callable<Unit> {
    override fun call() {
        dao.db.beginTransaction()
        try {
            dao.insertAdapter.insert(slot)
            dao.db.setTransactionSuccessful()
        } finally {
            dao.db.endTransaction()
        }
    }
}

internal class UpsertSlotCallable(
    private val dao: ZenvaDexDao,
    private val slotKey: String,
    private val slotGroup: String,
    private val payload: String,
) : Callable<Unit> {
    override fun call() {
        val statement = dao.statementOne.acquire()
        statement.bindString(1, slotKey)
        statement.bindString(2, slotGroup)
        statement.bindString(3, payload)
        dao.db.beginTransaction()
        try {
            statement.executeUpdateDelete()
            dao.db.setTransactionSuccessful()
        } finally {
            dao.db.endTransaction()
            dao.statementOne.release(statement)
        }
    }
}

internal class DeleteSlotCallable(
    private val dao: ZenvaDexDao,
    private val slotKey: String,
    private val slotGroup: String,
    private val version: Int,
) : Callable<Unit> {
    override fun call() {
        val statement = dao.statementTwo.acquire()
        statement.bindString(1, slotKey)
        statement.bindString(2, slotGroup)
        statement.bindLong(3, version.toLong())
        dao.db.beginTransaction()
        try {
            statement.executeUpdateDelete()
            dao.db.setTransactionSuccessful()
        } finally {
            dao.db.endTransaction()
            dao.statementTwo.release(statement)
        }
    }
}

internal class UpdateSlotCallable(
    private val dao: ZenvaDexDao,
    private val slotKey: String,
    private val slotGroup: String,
) : Callable<Unit> {
    override fun call() {
        val statement = dao.statementThree.acquire()
        statement.bindString(1, slotKey)
        statement.bindString(2, slotGroup)
        dao.db.beginTransaction()
        try {
            statement.executeUpdateDelete()
            dao.db.setTransactionSuccessful()
        } finally {
            dao.db.endTransaction()
            dao.statementThree.release(statement)
        }
    }
}

internal class RemoveSlotCallable(
    private val dao: ZenvaDexDao,
    private val slotKey: String,
    private val slotGroup: String,
    private val version: Int,
) : Callable<Unit> {
    override fun call() {
        val statement = dao.statementFour.acquire()
        statement.bindString(1, slotKey)
        statement.bindString(2, slotGroup)
        statement.bindLong(3, version.toLong())
        dao.db.beginTransaction()
        try {
            statement.executeUpdateDelete()
            dao.db.setTransactionSuccessful()
        } finally {
            dao.db.endTransaction()
            dao.statementFour.release(statement)
        }
    }
}
