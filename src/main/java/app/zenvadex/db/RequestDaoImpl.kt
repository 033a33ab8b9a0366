package app.zenvadex.db

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.room.withTransaction
import app.zenvadex.db.RequestCountUpdater.bumpRequestCount
import com.netflix.nfgsdk.internal.zenvadex.queue.db.RequestEntry

class RequestDaoImpl(
    @JvmField val db: RoomDatabase,
) : RequestDao {
    @JvmField
    val insertAdapter: EntityInsertionAdapter<RequestEntry> = RequestInsertAdapter(this, db)

    @JvmField
    val deleteAdapter: EntityDeletionOrUpdateAdapter<RequestEntry> = RequestDeleteAdapter(this, db)

    @JvmField
    val statement: SharedSQLiteStatement = RequestStatement(this, db)

    /** Stores [entry] behind the newest queued entry, in one transaction. */
    suspend fun enqueue(entry: RequestEntry) {
        db.withTransaction {
            bumpRequestCount(entry)
        }
    }
}
