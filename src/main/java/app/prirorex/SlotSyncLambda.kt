/*
 * Runs one sync pass for the slot described by a ZenvaDexSlotWriter and returns a ConflictResult.
 * It creates the slot through BlobUploadConfig.helper and takes one of two paths. When offline or
 * when overwriteLocal is set, it flushes the slot and resolves as OK; otherwise it flushes and
 * saves. Any exception starts background work and becomes an error result with a status derived
 * from the exception.
 */
package app.prirorex

import app.zenvadex.ConflictResult
import app.zenvadex.SyncStatus
import cloud.telvonor.ZenvaDexLogger
import com.netflix.mediaclient.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SlotSyncLambda constructor(private val writer: ZenvaDexSlotWriter) {

    /**
     * Both success paths build their result before calling deleteSlot, so an exception from
     * deleteSlot lands in the catch block and replaces that result with an error result.
     */
    suspend operator fun invoke(scope: CoroutineScope): ConflictResult {
        try {
            val helper = BlobUploadConfig.helper
            val slot = helper.createSlot(writer.userId, writer.namespace, writer.slotKey, null, writer.logTag, null)
            // overwriteLocal forces this branch even when the network is present, and only that
            // case writes the id log line.
            if (helper.isNetworkMissing(writer.context) || writer.overwriteLocal) {
                if (writer.overwriteLocal) {
                    Log.d(logTag, logPrefix + writer.userId + logSeparator + writer.namespace + logSeparator + writer.slotKey)
                }
                // This branch passes true to flushSlot, while the save path below passes false.
                writer.flushSlot(slot, true)
                val result = writer.resolveWithDefaults(SyncStatus.OK, writer.namespace, null) as ConflictResult
                BlobUploadConfig.helper.deleteSlot(writer.userId, writer.slotRemote)
                return result
            }
            writer.flushSlot(slot, false)
            val result = writer.saveSlot(logTag, slot, writer.eventLogger)
            BlobUploadConfig.helper.deleteSlot(writer.userId, writer.slotRemote)
            return result as ConflictResult
        } catch (e: Exception) {
            val slotKey = writer.slotKey
            val logSource = (writer.eventLogger as ZenvaDexLogger).getUserId()
            // The work runs in a fresh scope on Dispatchers.IO rather than the passed scope, and
            // the error result is returned without waiting for it.
            CoroutineScope(Dispatchers.IO).launch(
                block = AchievementConverters(writer, slotKey, null))
            // The status comes from the exception, is logged with the event logger's user id, and
            // goes to resolveWithDefaults together with slotKey.
            val status = BlobUploadConfig.helper.toSyncStatus(e)
            BlobUploadConfig.helper.logError(e.message, status, logSource, e)
            return writer.resolveWithDefaults(status, writer.namespace, null, null, null, slotKey) as ConflictResult
        }
    }

    companion object {
        private val logSeparator: String = ZenvaDexSync.decodeString("")
        private val logPrefix: String = ZenvaDexSync.decodeString("")
        private val logTag: String = ZenvaDexSync.decodeString("")
    }
}
