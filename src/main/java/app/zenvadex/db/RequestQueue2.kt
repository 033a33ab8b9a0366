/*
 * Stores request entries in a Room database and reads them back, getting the database through
 * DatabaseOpener on the IO dispatcher at the start of every operation. Reads acquire a
 * RoomSQLiteQuery, bind any arguments, create a cancellation signal and run a callable through
 * CoroutinesRoom.execute outside a transaction. Writes either go to the DAO's enqueue or run
 * ReplaceEntryCallable inside a transaction. DatabaseOpener receives this instance, and the
 * database, mutex and storage fields are internal, so it can reach them.
 */
package app.zenvadex.db

import android.content.Context
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import app.game.security.SecureStorage
import com.netflix.nfgsdk.internal.zenvadex.queue.db.RequestDatabase
import com.netflix.nfgsdk.internal.zenvadex.queue.db.RequestEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class RequestQueue2(internal val context: Context) {
    /**
     * Starts as null; only code that can see this internal field sets it.
     */
    internal var database: RequestDatabase? = null
    internal val mutex = Mutex()
    internal val databaseHelper = SecureStorage(context, RequestEntryQuery.decodeString(""))

    // Opens the database once, guarded by the mutex, on the IO dispatcher
    private suspend fun openDatabase(): RequestDatabase = withContext(Dispatchers.IO) {
        DatabaseOpener(this@RequestQueue2).open()
    }

    suspend fun fetchAll(): List<RequestEntry> {
        // The DAO is cast to RequestDaoImpl to reach its db handle; any other DAO type throws
        // ClassCastException here.
        val dao = openDatabase().requestDao() as RequestDaoImpl
        val query = RoomSQLiteQuery.acquire(RequestEntryQuery.decodeString(""), 0)
        val signal = createCancellationSignal()
        return CoroutinesRoom.execute(dao.db, false, signal, FetchAllCallable(dao, query))
    }

    suspend fun findEntry(key: String, tag: String): RequestEntry? {
        val dao = openDatabase().requestDao() as RequestDaoImpl
        // Declares two bind arguments: key takes index 1 and tag index 2, because Room indices
        // start at 1.
        val query = RoomSQLiteQuery.acquire(RequestEntryQuery.decodeString(""), 2)
        query.bindString(1, key)
        query.bindString(2, tag)
        val signal = createCancellationSignal()
        return CoroutinesRoom.execute(dao.db, false, signal, RequestEntryQuery(dao, query))
    }

    suspend fun enqueue(entry: RequestEntry) {
        (openDatabase().requestDao() as RequestDaoImpl).enqueue(entry)
    }

    /**
     * Runs a zero-argument query through LoadAllCallable and returns its result untyped.
     */
    suspend fun loadAll(): Any? {
        val dao = openDatabase().requestDao() as RequestDaoImpl
        val query = RoomSQLiteQuery.acquire(RequestEntryQuery.decodeString(""), 0)
        val signal = createCancellationSignal()
        return CoroutinesRoom.execute(dao.db, false, signal, LoadAllCallable(dao, query))
    }

    suspend fun replaceEntry(key: String, tag: String, value: String) {
        val dao = openDatabase().requestDao() as RequestDaoImpl
        // The true flag runs the replace inside a transaction, and this overload takes no
        // cancellation signal.
        CoroutinesRoom.execute(dao.db, true, ReplaceEntryCallable(dao, key, tag, value))
    }
}
