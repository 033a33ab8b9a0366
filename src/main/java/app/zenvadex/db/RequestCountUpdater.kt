package app.zenvadex.db

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import com.netflix.nfgsdk.internal.zenvadex.queue.db.RequestEntry

object RequestCountUpdater {
    init {
        StringDecoder.seed = 7608
    }

    private val sqlQuery = StringDecoder.decode("")

    @JvmStatic
    suspend fun RequestDao.bumpRequestCount(requestEntry: RequestEntry) {
        val dao = this as RequestDaoImpl
        val query = RoomSQLiteQuery.acquire(sqlQuery, 0)

        val cancellationSignal = DBUtil.createCancellationSignal()

        // Retrieve the timestamp
        val newTimestamp = CoroutinesRoom.execute(
            dao._db,
            false,
            cancellationSignal,
            RequestEntryQuery(dao, query),
        )

        requestEntry.timestamp = (newTimestamp as Long) + 1
        // Write the entry back to the database
        CoroutinesRoom.execute(
            dao._db,
            true,
            UpdateRequestCallable(dao, requestEntry),
        )
    }
}
