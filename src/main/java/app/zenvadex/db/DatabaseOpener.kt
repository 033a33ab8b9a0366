/*
 * Opens the owner's encrypted Room database, building it only when the owner holds none and
 * caching the result on the owner. The owner's mutex serialises open, so concurrent callers wait
 * and then receive the same instance. Before the first build, the database file is deleted if no
 * key is stored. The build then uses the key from secure storage.
 */
package app.zenvadex.db

import androidx.room.Room
import app.game.security.SecureStorage
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.internal.zenvadex.queue.db.RequestDatabase
import kotlinx.coroutines.sync.withLock
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory

/**
 * Database opening functionality
 */
internal class DatabaseOpener(
    private val owner: RequestQueue2,
) {
    suspend fun open(): RequestDatabase {
        owner.mutex.withLock {
            if (owner.database == null) {
                checkPartialDatabase()
            }
            val result = owner.database ?: run {
                val databaseBuilder =
                    Room.databaseBuilder(
                        owner.context,
                        RequestDatabase::class.java,
                        databaseName,
                    )
                databaseBuilder.openHelperFactory(
                    getSupportFactory(
                        owner.databaseHelper,
                    ),
                ).build().also {
                    owner.database = it
                }
            }
            return result
        }
    }

    private fun checkPartialDatabase() {
        // A file with no stored key is deleted, so the build below starts fresh under the key that
        // getOrCreateKey returns.
        if (owner.database == null && StringUtils.isEmpty(owner.databaseHelper.store.loadKey())) {
            Log.e(
                logTag,
                deleteLogMessage,
            )
            owner.context.deleteDatabase(databaseName)
        }
    }

    // Encrypts the database with the stored password
    private fun getSupportFactory(secureStorage: SecureStorage): SupportFactory {
        val bytes =
            SQLiteDatabase.getBytes(secureStorage.store.getOrCreateKey())
        return SupportFactory(bytes)
    }

    private companion object {
        /**
         * This init block is declared before the vals, so stepCounter is set before decodeString
         * runs for them.
         */
        init {
            RequestEntryQuery.stepCounter = 7608
        }

        val logTag = RequestEntryQuery.decodeString("")
        val databaseName = RequestEntryQuery.decodeString("")
        val deleteLogMessage = RequestEntryQuery.decodeString("")
    }
}
