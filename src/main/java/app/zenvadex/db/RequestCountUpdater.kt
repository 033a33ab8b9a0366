/*
 * Sets a request entry's timestamp to one past a value read by a scalar query, then writes the
 * entry back through the DAO's update callable.
 */
package app.zenvadex.db

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import com.netflix.nfgsdk.internal.zenvadex.queue.db.RequestEntry

object RequestCountUpdater {
    /**
     * Declared above sqlQuery, so stepCounter is set before that string is decoded.
     */
    init {
        RequestEntryQuery.stepCounter = 7608
    }

    private val sqlQuery = RequestEntryQuery.decodeString("")

    @JvmStatic
    suspend fun RequestDao.bumpRequestCount(requestEntry: RequestEntry) {
        val dao = this as RequestDaoImpl
        val query = RoomSQLiteQuery.acquire(sqlQuery, 0)

        val cancellationSignal = createCancellationSignal()

        // Retrieve the timestamp
        val newTimestamp = CoroutinesRoom.execute(
            dao.db,
            false,
            cancellationSignal,
            LongScalarQuery(dao, query),
        )

        // A query result of 41 stores 42; the read and the write run as separate executions, and
        // only the write runs in a transaction.
        requestEntry.timestamp = (newTimestamp as Long) + 1
        // Write the entry back to the database
        CoroutinesRoom.execute(
            dao.db,
            true,
            UpdateRequestCallable(dao, requestEntry),
        )
    }
}
