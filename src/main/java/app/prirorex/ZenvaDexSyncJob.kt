/*
 * Runs one save read for a ZenvaDexSync, logging the profile, save key and user id first. When the
 * network is missing it resolves from local slots only. Otherwise it syncs the named slot with
 * SlotSynchronizer and hands over to ZenvaDexSync.syncAll. Any exception on that online path
 * becomes a result with no slots, and the companion fills its log strings when the class loads,
 * before run uses them.
 */
package app.prirorex

import app.zenvadex.ReadBlobResult
import app.zenvadex.SyncStatus
import app.alrenex.SlotPair
import cloud.telvonor.ZenvaDexLogger
import com.netflix.mediaclient.Log

class ZenvaDexSyncJob(
    private val sync: ZenvaDexSync
) {
    suspend fun run(): ReadBlobResult {
        val s1 = sync.profileId + separator +
            sync.saveKey + separator +
            sync.userId
        Log.a(logTag, s1)
        // The helper's deleteSlot is called before either path and again after the offline
        // resolve.
        ZenvaDexHelperHolder.instance.deleteSlot(sync.profileId, sync.repository)
        if (ZenvaDexHelperHolder.instance.isNetworkMissing(sync.context)) {
            // Offline, SUCCESS is the starting status and resolveStatus decides from the stored
            // slots alone, with no lightSwarm value.
            val result = sync.resolveStatus(SyncStatus.SUCCESS, null)
            ZenvaDexHelperHolder.instance.deleteSlot(sync.profileId, sync.repository)
            return result
        } else {
            try {
                val uploadJob = SlotSynchronizer(
                    sync.profileId, sync.userAgent,
                    sync.context, sync.repository, sync.ads
                )
                uploadJob.syncSlotNamed(sync.saveKey)
                return ZenvaDexSync.syncAll(sync)
            } catch (e: Exception) {
                return handleError(e)
            }
        }
    }

    /**
     * The result is built from an empty pair, so it carries no payload, and PROFILE_MISMATCH still
     * takes precedence when the profile has changed.
     */
    private fun handleError(e: Exception): ReadBlobResult {
        val helper = ZenvaDexHelperHolder.instance
        val status = helper.toSyncStatus(e)
        helper.logError(e.message, status, (sync.ads as ZenvaDexLogger).getUserId(), e)
        return sync.buildResult(status, SlotPair(null, null), null)
    }

    companion object {
        private lateinit var logTag: String
        private lateinit var errorMessage: String
        private lateinit var separator: String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(force: Boolean) {
            // With force set, the unforced call runs first and then the same fields are assigned
            // again; the recursion is one level deep.
            if (force) initStrings(false)
            errorMessage = ZenvaDexSync.decodeString("")
            logTag = ZenvaDexSync.decodeString("")
            separator = ZenvaDexSync.decodeString("")
        }
    }
}
