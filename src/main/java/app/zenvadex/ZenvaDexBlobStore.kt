/*
 * Implements BlobStoreApi on top of the session's profile sync. Each operation wraps the caller's
 * Callback in a listener that converts the internal result into a NetflixResult through a
 * companion mapper. It then logs the request and either starts work for the current profile GUID
 * or answers at once with currentStatus() when there is no profile. Writes, reads, deletes and
 * conflict resolution go through profiles.launchSync with a mode per operation, while listing
 * schedules an action on the local store. The mappers count OK and CONFLICT as success, except the
 * one for listing, which accepts only OK.
 */
package app.zenvadex

import app.prirorex.ZenvaDexHelperHolder
import cloud.telvonor.ZenvaDexLogger
import cloud.telvonor.logConflictRequest
import cloud.telvonor.logReadRequest
import cloud.telvonor.logWriteRequest
import zenvadex.sync.ZenvaDexMode
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.mobile.ZenvaDexWriteRequest
import com.netflix.cl.model.game.ZenvaDexReadType
import com.netflix.cl.model.game.ZenvaDexRequestStatus
import com.netflix.cl.model.game.ZenvaDexWriteType
import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.storage.blobs.Base64BlobContainer
import com.netflix.games.storage.blobs.BlobContainer
import com.netflix.games.storage.blobs.BlobStoreApi
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.games.storage.blobs.DeletePlayerBlobResult
import com.netflix.games.storage.blobs.ReadPlayerBlobResult
import com.netflix.games.storage.blobs.WritePlayerBlobResult

/**
 * Ties the cloud-save implementation
 * to the blob-store interface to read
 * and write the game's save slots.
 */
class ZenvaDexBlobStore(val session: Session2) : BlobStoreApi {

    /**
     * The write is logged even when no profile is present. The checks run in order: no profile
     * GUID reports currentStatus(), a blob that encodes to null reports INVALID_BLOB, and
     * otherwise the encoded blob is synced in void mode.
     */
    override fun writePlayerBlob(
        slotId: String, container: BlobContainer, callback: Callback<WritePlayerBlobResult>
    ) {
        val saver = object : SaveCallback { override fun onResult(
            result: ConflictResult
        ) { callback.onResult(onWriteResult(result)) } }

        session.apply {
            val helper = ZenvaDexHelperHolder.instance
            val blob = container.blob

            // log the write request
            val logger = store as ZenvaDexLogger
            // Sizes are sent as doubles and may be null; a 3-byte blob is logged with size 3.0,
            // next to the length of its Base64 text.
            Logger.INSTANCE.logEvent(ZenvaDexWriteRequest(null,
                helper.encodeBase64(blob)?.length?.toDouble(), slotLabel,
                blob?.size?.toDouble(), ZenvaDexRequestStatus.sent,
                ZenvaDexWriteType.saveSlot, slotId, logger.getUserId()))

            val profileGuid = userAgent?.currentProfileGuid
            // The blob is encoded again here, apart from the logging call above, and this result
            // is what gets sent.
            val encoded = helper.encodeBase64(container.blob)
            if (profileGuid == null) {
                saver.onResult(ConflictResult(currentStatus()))
            } else if (encoded != null) {
                profiles.launchSync(profileGuid, slotId, ZenvaDexMode.void, encoded, saver)
            } else {
                saver.onResult(ConflictResult(SyncStatus.INVALID_BLOB))
            }
        }
    }

    /**
     * Maps KEEP_REMOTE to sReject and every other resolution to sKeep, passing no blob data.
     */
    override fun resolveConflict(
        slotId: String,
        resolution: ConflictResolution,
        callback: Callback<Unit>
    ) {
        val resolver = object : ConflictResolver { override fun onResult(
            result: ResolveConflictResult
        ) { callback.onResult(onResolveResult(result)) } }

        session.apply {
            store.logConflictRequest(resolution, slotId)
            // The return inside let makes that branch Nothing, so the elvis fallback runs only
            // when the profile GUID is null.
            userAgent?.currentProfileGuid?.let {
                session.profiles.launchSync(it, slotId,
                    if (resolution == ConflictResolution.KEEP_REMOTE) ZenvaDexMode.sReject else ZenvaDexMode.sKeep, null, resolver
                ); return; } ?: resolver.onResult(
                ResolveConflictResult(currentStatus())
            ); }
    }

    /**
     * Fetches the slot in download mode; without a profile the caller gets an empty
     * Base64BlobContainer with both fields null, plus the current status.
     */
    override fun readPlayerBlob(
        slotId: String, callback: Callback<ReadPlayerBlobResult>
    ) {
        val reader = object : BlobReader { override fun onResult(
            result: ReadBlobResult
        ) { callback.onResult(onReadResult(result)) } }

        session.apply {
            store.logReadRequest(ZenvaDexReadType.readId, slotId)
            userAgent?.currentProfileGuid?.let{ profiles.launchSync(
                it, slotId, ZenvaDexMode.download, null, reader
            ) } ?: reader.onResult(ReadBlobResult(
                Base64BlobContainer(null, null),
                currentStatus())
            )
        }
    }

    /**
     * Deletes through the delete sync mode; the write log records deleteSlot with no size.
     */
    override fun deletePlayerBlob(
        slotId: String, callback: Callback<DeletePlayerBlobResult>
    ) {
        val deleter = object : BlobDeleter { override fun onResult(
            result: DeleteBlobResult
        ) { callback.onResult(onDeleteResult(result)) } }

        session.apply {
            store.logWriteRequest(ZenvaDexWriteType.deleteSlot, slotId, null)
            userAgent?.currentProfileGuid?.let{ profiles.launchSync(
                it, slotId, ZenvaDexMode.delete, null, deleter
            ) } ?: deleter.onResult(
                DeleteBlobResult(currentStatus())
            )
        }
    }

    /**
     * Unlike the other operations, listing skips launchSync: a fresh random UUID becomes the
     * request ID of an action scheduled on the local store with the session's cache. Without a
     * profile the caller gets an empty list and the current status.
     */
    override fun getPlayerBlobs(
        callback: Callback<List<String>>
    ) {
        val lister = object : SlotLister { override fun onResult(
            result: ListSlotsResult
        ) { callback.onResult(onListResult(result)) } }

        session.apply {
            store.logReadRequest(ZenvaDexReadType.getIds)
            userAgent?.currentProfileGuid?.let {
                val requestId = ZenvaDexHelperHolder.instance.randomUuid()
                profiles.localStore.scheduleAction(it, requestId, cache, lister)
            } ?: lister.onResult(ListSlotsResult(
                emptyList(), currentStatus()
            ))
        }
    }

    companion object {

        internal lateinit var slotIdParamName: String
        internal lateinit var callbackParamName: String
        internal lateinit var containerParamName: String
        internal lateinit var resolutionParamName: String
        internal lateinit var callbackParamNameAlt: String
        internal lateinit var slotLabel: String
        internal lateinit var slotIdName: String
        internal lateinit var containerName: String
        internal lateinit var profileGuidName: String
        internal lateinit var slotTypeName: String
        internal lateinit var blobParamName: String
        internal lateinit var requestIdName: String
        internal lateinit var resultParamName: String
        internal lateinit var sessionParamName: String

        init {
            initStrings(false)
        }

        /**
         * With reload true it recurses once with false and then reassigns all fourteen fields,
         * ending with the same values as a plain false call.
         */
        @JvmStatic fun initStrings(reload: Boolean) {
            if (reload) {
                initStrings(false)
            }
            requestIdName = ListSlotsResult.decryptString("")
            slotTypeName = ListSlotsResult.decryptString("")
            slotIdName = ListSlotsResult.decryptString("")
            containerName = ListSlotsResult.decryptString("")
            callbackParamNameAlt = ListSlotsResult.decryptString("")
            blobParamName = ListSlotsResult.decryptString("")
            resultParamName = ListSlotsResult.decryptString("")
            resolutionParamName = ListSlotsResult.decryptString("")
            profileGuidName = ListSlotsResult.decryptString("")
            containerParamName = ListSlotsResult.decryptString("")
            callbackParamName = ListSlotsResult.decryptString("")
            slotLabel = ListSlotsResult.decryptString("")
            slotIdParamName = ListSlotsResult.decryptString("")
            sessionParamName = ListSlotsResult.decryptString("")
        }

        /**
         * CONFLICT counts as success, so a write that met a conflict reaches the caller as data
         * whose conflict field must be checked; any other status becomes an error built from
         * status.error and errorDescription.
         */
        private fun onWriteResult(
            result: ConflictResult
        ): NetflixResult<WritePlayerBlobResult> = result.run { if (status === SyncStatus.CONFLICT || status === SyncStatus.OK)
            NetflixResult.withData(WritePlayerBlobResult(conflict))
        else NetflixResult.withError(status.error, errorDescription) }

        /**
         * CONFLICT is accepted here too, so a resolve that still reports CONFLICT returns Unit
         * rather than an error.
         */
        private fun onResolveResult(
            result: ResolveConflictResult
        ): NetflixResult<Unit> = result.run { if (status === SyncStatus.CONFLICT || status === SyncStatus.OK)
            NetflixResult.withData(Unit) else NetflixResult.withError(status.error, errorDescription)
        }

        /**
         * On OK or CONFLICT the container and any conflict are passed through unchanged.
         */
        private fun onReadResult(
            result: ReadBlobResult
        ): NetflixResult<ReadPlayerBlobResult> = result.run { if (status === SyncStatus.CONFLICT || status === SyncStatus.OK)
            NetflixResult.withData(ReadPlayerBlobResult(
                container, conflict)
            ) else NetflixResult.withError(status.error, errorDescription)
        }

        private fun onDeleteResult(
            result: DeleteBlobResult
        ): NetflixResult<DeletePlayerBlobResult> = result.run { if (status === SyncStatus.CONFLICT || status === SyncStatus.OK)
            NetflixResult.withData(DeletePlayerBlobResult(conflict))
        else NetflixResult.withError(status.error, errorDescription) }

        /**
         * Only OK returns the slot IDs; CONFLICT, which the other mappers accept, becomes an error
         * here.
         */
        private fun onListResult(
            result: ListSlotsResult
        ): NetflixResult<List<String>> = result.run { if (status === SyncStatus.OK)
            NetflixResult.withData(slotIds) else
            NetflixResult.withError(status.error, errorDescription)
        }
    }

}
