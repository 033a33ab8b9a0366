/*
 * Runs a single conflict-resolution save for one player and profile: it logs the request, performs
 * the slot sync, turns any failure into a status-based result, and always passes a result on to be
 * saved.
 */
package app.prirorex

import app.zenvadex.BlobSaver
import app.zenvadex.ResolveConflictResult
import app.alrenex.ZenvaDexRepository
import cloud.telvonor.logResult
import cloud.telvonor.logConflictRequest
import com.netflix.games.storage.blobs.ConflictResolution
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Uploads a blob on the IO dispatcher. If the upload fails, the profile's sync status is
 * recorded and used as the result. The result is then handed to [BlobSaver.save].
 */
internal object BlobSaveCoroutine {
    init {
        initStrings()
    }

    /**
     * These two strings wrap the player id in the error log message built in saveBlob.
     */
    lateinit var pathPrefix: String
        private set
    lateinit var pathSuffix: String
        private set

    private fun initStrings(noRewind: Boolean = false) {
        if (noRewind) initStrings()
        pathPrefix = ZenvaDexSync.decodeString("")
        pathSuffix = ZenvaDexSync.decodeString("")
    }

    suspend fun saveBlob(
        manager: ZenvaDexManager,
        blobId: ConflictResolution,
        playerId: String,
        profileId: String,
        profileManager: ZenvaDexRepository,
        userAgent: BlobSaver
    ) {
        // The request is logged before the sync, so a log entry exists even when the sync later
        // fails.
        manager.store.logConflictRequest(blobId, playerId)
        val result = try {
            // A new value is requested from randomUuid on every call and passed into the slot
            // sync.
            val action = SyncTaskLambda(ZenvaDexSlotSync(profileId, playerId, manager.userAgent, manager.context, profileManager, blobId, manager.store, BlobUploadConfig.helper.randomUuid()))
            withContext(Dispatchers.IO) {
                action.invoke()
            }
        } catch (header: Exception) {
            // Exceptions thrown inside withContext arrive here. The profile's current status
            // becomes both the logged result name and the saved result.
            val status = manager.getProfileStatus(profileId)
            manager.logError("$pathPrefix$playerId$pathSuffix", status, header)
            manager.store.logResult(blobId, playerId, null, status.name)
            ResolveConflictResult(status)
        }
        // Runs on both paths, because the catch always yields a ResolveConflictResult.
        ZenvaDexManager.runNonCancellable { userAgent.save(result) }
    }
}
