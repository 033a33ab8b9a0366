/*
 * Stores game stats in an encrypted Room database and reads them back. getDatabase opens the
 * database once under a mutex, keyed by a passphrase from SecureStorage, and every other method
 * goes through it. prepareWrite loads stats, either by name or all of them, and passes the list to
 * the listener; deleteStat calls it before deleting inside a transaction.
 */
package app.stats.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.game.security.KeyStorage
import app.game.security.SecureStorage
import app.listeners.StatsCallback
import app.listeners.StatsListener
import com.netflix.games.progression.stats.db.Stat
import com.netflix.games.progression.stats.db.StatsDatabase
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory

/**
 * dbProvider lets a caller choose how the database is built; the secondary constructor supplies
 * buildDatabase.
 */
class StatsRepository(
    private val context: Context,
    private val listener: StatsListener?,
    /**
     * Builds a database instance from the key storage and the database name.
     */
    private val dbProvider: (key: KeyStorage, dbName: String) -> StatsDatabase,
) {

    // use a lock to ensure database access is thread safe
    private val mutex = Mutex()

    // opened on first use by getDatabase()
    private var database: StatsDatabase? = null

    companion object {
        @JvmField
        val DATABASE_NAME = StatsDatabaseLoader.decode("")

        /**
         * Opens the database through SQLCipher's SupportFactory with the passphrase bytes from
         * getOrCreateKey, so a key is created if none is stored yet; the cast requires key to be a
         * SecureStorage.
         */
        @JvmStatic
        fun buildDatabase(context: Context, key: KeyStorage, dbName: String): StatsDatabase {
            val builder = Room.databaseBuilder(context, StatsDatabase::class.java, dbName)
            val passphrase = (key as SecureStorage).store.getOrCreateKey()
            return builder.openHelperFactory(SupportFactory(SQLiteDatabase.getBytes(passphrase))).build()
        }
    }

    /**
     * helper is both the key source checked in getDatabase and the KeyStorage passed to
     * dbProvider.
     */
    private val helper = SecureStorage(context, StatsDatabaseLoader.decode(""))

    fun getDatabase(): StatsDatabase {
        // runBlocking on Dispatchers.IO blocks the calling thread until the lock is held and the
        // database is open; the mutex keeps two callers from each building an instance.
        return runBlocking(Dispatchers.IO) {
            mutex.withLock {
                /*
                    If no key is stored, delete any database file left on the device before creating a new database.
                 */
                if (database == null && StringUtils.isBlank(helper.store.loadKey())) {
                    Log.e(StatsDatabaseLoader.logTag, StatsDatabaseLoader.logMessage)
                    context.deleteDatabase(DATABASE_NAME)
                }
                // A cached instance is returned as is; otherwise the new one is stored before
                // returning, so the blank-key file deletion above can only run before the first
                // open.
                database ?: dbProvider(helper, DATABASE_NAME).also { database = it }
            }
        }
    }

    /**
     * Passing a StatsCallback where StatsListener is expected means StatsCallback is a
     * StatsListener subtype.
     */
    constructor(
        context: Context,
        listener: StatsCallback?,
    ) : this(context, listener, { key: KeyStorage, dbName: String ->
        buildDatabase(context, key, dbName)
    })

    /**
     * With a name, reuses the DAO's queryStats; with null, runs a query with no arguments and maps
     * every row to a Stat. The list, empty or not, goes to onStatsLoaded only when listener is
     * non-null, and the cast requires it to be a StatsCallback.
     */
    fun prepareWrite(requestedStatName: String?) {
        val result: List<Stat>
        if (requestedStatName != null) {
            result = (getDatabase().statsDao() as StatsDaoImpl).queryStats(requestedStatName)
        } else {
            val dao = getDatabase().statsDao() as StatsDaoImpl
            val query = RoomSQLiteQuery.acquire(StatsDatabaseLoader.decode(""), 0)
            dao.database.assertNotSuspendingTransaction()
            val cursor = query(dao.database, query, false, null)
            result = try {
                // Column indexes are looked up once by name; a missing column throws before any
                // row is read.
                val stringColumn1 = getColumnIndexOrThrow(cursor, StatsDatabaseLoader.decode(""))
                val stringColumn2 = getColumnIndexOrThrow(cursor, StatsDatabaseLoader.decode(""))
                val stringColumn3 = getColumnIndexOrThrow(cursor, StatsDatabaseLoader.decode(""))
                val longColumn1 = getColumnIndexOrThrow(cursor, StatsDatabaseLoader.decode(""))
                val longColumn2 = getColumnIndexOrThrow(cursor, StatsDatabaseLoader.decode(""))
                val intColumn = getColumnIndexOrThrow(cursor, StatsDatabaseLoader.decode(""))
                val longColumn3 = getColumnIndexOrThrow(cursor, StatsDatabaseLoader.decode(""))
                // cursor.count presizes the list, and no rows gives an empty list.
                val list = ArrayList<Stat>(cursor.count)
                while (cursor.moveToNext()) {
                    list.add(
                        Stat(
                            cursor.getString(stringColumn1),
                            cursor.getString(stringColumn2),
                            cursor.getString(stringColumn3),
                            cursor.getLong(longColumn1),
                            cursor.getLong(longColumn2),
                            cursor.getInt(intColumn),
                            cursor.getLong(longColumn3)
                        )
                    )
                }
                list
            } finally {
                // Closing the cursor and releasing the pooled query happen even when mapping a row
                // throws.
                cursor.close()
                query.release()
            }
        }
        (listener as StatsCallback?)?.onStatsLoaded(result)
    }

    /**
     * Reports the stats stored under the stat's name, then hands [stat] to the DAO's adapter
     * inside a transaction.
     * @return number of affected rows
     */
    fun deleteStat(stat: Stat): Int {
        // Runs first, so the listener receives the stats stored under this name before the delete.
        prepareWrite(stat.statName)
        val dao = getDatabase().statsDao() as StatsDaoImpl
        // Room's check that this blocking call is not made inside a suspending transaction.
        dao.database.assertNotSuspendingTransaction()
        dao.database.beginTransaction()
        try {
            // The adapter's count is kept only after setTransactionSuccessful; if handle throws,
            // endTransaction in finally ends the transaction without marking it successful.
            val handle = dao.statDeleteAdapter.handle(stat)
            dao.database.setTransactionSuccessful()
            return handle
        } finally {
            dao.database.endTransaction()
        }
    }

    /**
     * Runs the stats query for [searchString]; 25 is bound as its second argument.
     */
    fun queryStats(searchString: String): ArrayList<Stat> {
        val dao = getDatabase().statsDao() as StatsDaoImpl
        val query = RoomSQLiteQuery.acquire(StatsDatabaseLoader.decode(""), 2)
        query.bindString(1, searchString)
        query.bindLong(2, 25)
        dao.database.assertNotSuspendingTransaction()
        val cursor = query(dao.database, query, false, null)
        try {
            val stringColumn1 = getColumnIndexOrThrow(cursor, StatsDatabaseLoader.decode(""))
            val stringColumn2 = getColumnIndexOrThrow(cursor, StatsDatabaseLoader.decode(""))
            val stringColumn3 = getColumnIndexOrThrow(cursor, StatsDatabaseLoader.decode(""))
            val longColumn1 = getColumnIndexOrThrow(cursor, StatsDatabaseLoader.decode(""))
            val longColumn2 = getColumnIndexOrThrow(cursor, StatsDatabaseLoader.decode(""))
            val intColumn = getColumnIndexOrThrow(cursor, StatsDatabaseLoader.decode(""))
            val longColumn3 = getColumnIndexOrThrow(cursor, StatsDatabaseLoader.decode(""))
            val list = ArrayList<Stat>(cursor.count)
            while (cursor.moveToNext()) {
                list.add(
                    Stat(
                        cursor.getString(stringColumn1),
                        cursor.getString(stringColumn2),
                        cursor.getString(stringColumn3),
                        cursor.getLong(longColumn1),
                        cursor.getLong(longColumn2),
                        cursor.getInt(intColumn),
                        cursor.getLong(longColumn3)
                    )
                )
            }
            // finally still runs after this return, so the cursor is closed once the list is fully
            // built.
            return list
        } finally {
            cursor.close()
            query.release()
        }
    }
}
