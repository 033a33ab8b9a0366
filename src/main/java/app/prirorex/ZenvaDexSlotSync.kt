/*
 * Syncs one user's namespace slot for a game under a chosen ConflictResolution. With KEEP_REMOTE,
 * syncSlot updates the remote copy and reports the checksum of version 0. Otherwise it gets or
 * rebuilds the local slot, then either reports it unsent when offline, sends it through
 * ZenvaDexSync2 when it is retryable, or saves it. startSync reports OK with a checksum and
 * deletes the slot. createRequest maps a status through the helper and logs the outcome to
 * remoteStore.
 */
package app.prirorex

import android.content.Context
import app.zenvadex.ResolveConflictResult
import app.zenvadex.StatusResult
import app.zenvadex.SyncStatus
import app.alrenex.ZenvaDexRepository
import app.alrenex.SlotKinds
import app.alrenex.SlotPair
import cloud.telvonor.ClientContext
import cloud.telvonor.logResult
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.zenvadex.db.Slot

class ZenvaDexSlotSync constructor(
    userId: String,
    namespace: String,
    userAgent: UserAgent,
    val context: Context,
    slotRemote: ZenvaDexRepository,
    val conflictResolution: ConflictResolution,
    val remoteStore: ClientContext,
    val gameId: String
) : SlotSync(userId, namespace, userAgent, slotRemote) {

    // Looks up the slot of version 2 first, then any of the known versions, and rebuilds it for this game.
    suspend fun getOrCreateSlot(): Slot? {
        var slot = slotRemote.findSlotByVersion(userId, namespace, 2)
        // The fallback takes the first slot from the list returned for all known versions. A null
        // or empty list leaves slot null.
        if (slot == null) slot = (slotRemote.removeSlotsByIds(userId, namespace, SlotKinds.allVersions()) as List<Slot>?)?.firstOrNull()
        if (slot == null) return null
        // Only the payload is carried over; the rebuilt slot gets version 3 and this gameId.
        return Slot(userId, namespace, slot.payload, 3, null, gameId, null)
    }

    suspend fun syncSlot(): StatusResult {
        // KEEP_REMOTE never looks up or flushes a local slot.
        if (conflictResolution == ConflictResolution.KEEP_REMOTE) {
            slotRemote.updateSlot(userId, namespace)
            val slotResult = slotRemote.findSlotByVersion(userId, namespace, 0)
            return startSync(slotResult?.checksum)
        }
        // Having no local slot still counts as success, with a null checksum.
        val slot = getOrCreateSlot() ?: return startSync(null)
        if (BlobUploadConfig.helper.isNetworkMissing(context)) {
            // When offline, the slot is flushed with true and OK is reported with its local
            // checksum, with no upload.
            flushSlot(slot, true)
            return startSync(slot.checksum)
        }
        flushSlot(slot, false)
        // This path returns without calling deleteSlot, unlike every other path in syncSlot.
        if (slot.isRetryable) {
            Log.d(ZenvaDexSync.decodeString(""), ZenvaDexSync.decodeString("") + userId + ZenvaDexSync.decodeString("") + namespace + ZenvaDexSync.decodeString("") + gameId)
            // A slot without metadata gets a random UUID, which becomes the metadata value passed
            // to ZenvaDexSync2.
            val slotMetadata = slot.metadata ?: BlobUploadConfig.helper.randomUuid()
            val syncResult = ZenvaDexSync2(userId, namespace, userAgent, context, slotRemote, remoteStore, slotMetadata)
                .sendSlotUpdate(ZenvaDexSync.decodeString(""), slot)
            Log.d(ZenvaDexSync.decodeString(""), ZenvaDexSync.decodeString("") + userId + ZenvaDexSync.decodeString("") + namespace + ZenvaDexSync.decodeString("") + gameId + ZenvaDexSync.decodeString("") + syncResult.status)
            return resolveWithDefaults(syncResult.status, namespace, null, null, syncResult.errorDescription)
        }
        val result = saveSlot(ZenvaDexSync.decodeString(""), slot, remoteStore)
        BlobUploadConfig.helper.deleteSlot(userId, slotRemote)
        return result as ResolveConflictResult
    }


    /**
     * The OK result is built before deleteSlot runs. An exception from deleteSlot propagates, and
     * the result is not returned.
     */
    suspend fun startSync(checksum: String?): ResolveConflictResult {
        return (resolveWithDefaults(SyncStatus.OK, namespace, checksum) as ResolveConflictResult).also {
            BlobUploadConfig.helper.deleteSlot(userId, slotRemote)
        }
    }

    /**
     * The status is resolved using the checksum, user id and current profile GUID. The resolved
     * name is logged with conflictResolution and key1, and the result string becomes the second
     * field of the returned ResolveConflictResult.
     */
    override fun createRequest(checksum: String?, key1: String?, result: String?, key2: String?, status: SyncStatus, value: SlotPair?): StatusResult {
        val result1 = BlobUploadConfig.helper.resolveStatus(status, checksum, userId, userAgent.currentProfileGuid)
        remoteStore.logResult(conflictResolution, checksum, key1, result1.name)
        return ResolveConflictResult(result1, result)
    }
}
