/*
 * Opens the repository's Room database under the repository mutex, encrypted through a SQLCipher
 * SupportFactory whose passphrase comes from the store's getOrCreateKey, and caches the instance
 * on the repository so later calls return it unchanged. When nothing is cached yet and the store
 * has no saved key, the file named by the device id is deleted first, so the build that follows
 * starts a fresh file under the new key.
 */
package app.alrenex

import androidx.room.Room
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.internal.zenvadex.db.ZenvaDexDatabase
import kotlinx.coroutines.sync.withLock
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory

internal class DatabaseOpener(private val repository: ZenvaDexRepository) {

    /**
     * This is used to create a ZenvaDexDatabase instance.
     */
    suspend fun run(): ZenvaDexDatabase = repository.mutex.withLock {
        // This check runs only before the first successful open; once repository.database is set,
        // a missing key no longer causes a deletion.
        if (repository.database == null && StringUtils.isEmpty(repository.dbHelper.store.loadKey())) {
            // No key is available, so the existing database file is deleted.
            Log.e(logTag, logMessage)
            repository.context.deleteDatabase(repository.deviceId)
        }
        // The mutex covers the check, the build and the assignment, so concurrent callers cannot
        // build two instances. The deviceId is the file name for both the delete and the builder.
        repository.database ?: Room
            .databaseBuilder(repository.context, ZenvaDexDatabase::class.java, repository.deviceId)
            .openHelperFactory(SupportFactory(SQLiteDatabase.getBytes(repository.dbHelper.store.getOrCreateKey())))
            .build()
            .also {
                repository.database = it
            }
    }
    // Decoded string constants; only logTag and logMessage are read here.
    companion object{
        init{ initStrings(true) }
        private lateinit var logTag:String
        private lateinit var logMessage:String
        private lateinit var builderResultMessage:String
        private lateinit var databaseMessage:String
        private lateinit var builderMessage:String
        private lateinit var builderArgName:String
        private lateinit var illegalStateMessage:String
        fun initStrings(flag:Boolean){
            if (flag) initStrings(false)
            logTag = Migration1To2.xorDecode("")
            logMessage = Migration1To2.xorDecode("")
            builderResultMessage = Migration1To2.xorDecode("")
            databaseMessage = Migration1To2.xorDecode("")
            builderMessage = Migration1To2.xorDecode("")
            builderArgName = Migration1To2.xorDecode("")
            illegalStateMessage = Migration1To2.xorDecode("")
        }
    }
}
