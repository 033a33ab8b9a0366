/*
 * Works out whether the app was just installed, updated or neither, and reports that with device
 * details through a GraphQL mutation, handing the returned test allocations to a callback. The
 * main constructor takes the three time sources and the allocation callback as functions, and the
 * secondary constructor wires them to package info, shared preferences and the logger. report runs
 * DeviceInfoUploadJob on the IO dispatcher, and that job calls computeUpdateState and then
 * onAllocations. decodeString and its shared table also supply DeviceInfoUploadJob's strings.
 */
package app.deviceinfo

import android.content.Context
import app.graphql.types.UpdateState
import app.graphql3.GraphQlRepositoryImpl
import app.graphql6.ContextEntry
import com.netflix.cl.Logger
import com.netflix.cl.model.context.TestAllocations
import com.netflix.mediaclient.util.AppVersionInfo
import com.netflix.mediaclient.util.PrefsUtils
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Reports the device context together with the app's install/update state and
 * passes the returned test allocations on.
 */
class DeviceInfoReporter(
    val context: Context,
    repository: GraphQlRepositoryImpl,
    val onAllocations: (List<ContextEntry>) -> Unit,
    val firstInstallTimeProvider: () -> Long,
    val lastUpdateTimeProvider: () -> Long,
    val storedUpdateTimeProvider: () -> Long,
) {
    /**
     * Holds the concrete repository under the GraphQLRepository type; DeviceInfoUploadJob calls
     * executeMutation on it.
     */
    val repository: GraphQLRepository = repository

    /**
     * Default wiring: install and update times come from AppVersionInfo, the stored time comes
     * from preferences, and allocations go to the logger context.
     */
    constructor(context: Context, repository: GraphQlRepositoryImpl) : this(
        context,
        repository,
        ::reportAllocations,
        { getFirstInstallTime(context) },
        { getLastUpdateTime(context) },
        { getStoredUpdateTime(context) },
    )

    /**
     * Stores the current update time and compares it with the install time and the
     * previously stored update time.
     */
    fun computeUpdateState(): UpdateState {
        // All three times are read before the write below; with the default provider, reading the
        // stored time after the write would return lastUpdateTime, and the UPDATE case could never
        // match.
        val firstInstallTime = firstInstallTimeProvider()
        val lastUpdateTime = lastUpdateTimeProvider()
        val storedUpdateTime = storedUpdateTimeProvider()
        // Saves this run's update time under the key produced by the same decodeString call that
        // getStoredUpdateTime reads with, so the next call compares against it; the write happens
        // whichever state is returned.
        PrefsUtils.putLong(context, decodeString(""), lastUpdateTime)
        return when {
            // Example: an install at 1000 with nothing stored gives INSTALL and stores 1000; an
            // update to 5000 then gives UPDATE because 5000 > 1000; the next run finds 5000 stored
            // and gives NONE. A stored value of 0 or less counts as nothing stored.
            lastUpdateTime == firstInstallTime && storedUpdateTime <= 0L -> UpdateState.INSTALL
            lastUpdateTime > storedUpdateTime -> UpdateState.UPDATE
            else -> UpdateState.NONE
        }
    }

    /**
     * Returns the Int produced by the job; the job catches every Throwable itself, so failures are
     * logged rather than thrown from here.
     */
    suspend fun report(): Int = withContext(Dispatchers.IO, DeviceInfoUploadJob(this))

    companion object {
        // Key table built by the first decodeString call and reused by all later calls.
        var decodeTable: CharArray? = null

        fun reportAllocations(allocations: List<ContextEntry>) {
            // Keys are the string form of each entry's first value; if two entries give the same
            // key, the later entry wins.
            val testAllocations = allocations.associate { it.first.toString() to it.second }
            Logger.INSTANCE.addContext(TestAllocations(JSONObject(testAllocations)))
        }

        fun getFirstInstallTime(context: Context): Long = AppVersionInfo.getFirstInstallTime(context)

        fun getLastUpdateTime(context: Context): Long = AppVersionInfo.getLastUpdateTime(context)

        fun getStoredUpdateTime(context: Context): Long = PrefsUtils.getLong2(context, decodeString(""), 0L)

        // Returns a string of the same length where each char is the input char XORed with the
        // table char at the same index; inputs longer than 32767 chars run past the table and
        // throw.
        fun decodeString(encryptedText: String): String {
            val keyTable: CharArray = decodeTable ?: CharArray(32767).also { table ->
                var xorPad = 3

                decodeTable = table

                for (index in table.indices) {
                    // Each step mixes the previous value with the index and reduces it modulo 63,
                    // so every table char lies in 0..62.
                    xorPad = (xorPad + (xorPad xor index) + 19) % 63

                    table[index] = xorPad.toChar()
                }
            }

            val decryptedText = CharArray(encryptedText.length)

            val encryptedChars = encryptedText.toCharArray()

            // decryptedText starts as zero chars, so adding the XOR result amounts to assigning
            // it.
            encryptedText.indices.forEach { index: Int ->
                decryptedText[index] = decryptedText[index] + (
                        encryptedChars[index].code xor
                                keyTable[index].code
                );
            }

            return String(decryptedText)
        }
    }
}
