/*
 * Lists a profile's save slots, first clearing a slot through the shared helper. When the network
 * is missing it loads local metadata for slot ids read without retry, using SyncStatus.DEFAULT.
 * Otherwise it fetches the server list, cleans up server slots, and loads metadata for fetched
 * items plus active keys under the fetched type. Any exception becomes a sync status, is logged
 * with the user id, and yields a metadata load over an empty id list.
 */
package app.prirorex

import app.zenvadex.ListSlotsResult
import app.zenvadex.SyncStatus
import app.graphql5.ListFetcher
import cloud.telvonor.ZenvaDexLogger
import com.netflix.mediaclient.Log

internal class FetchLambda(private val repository: SlotIdsReader) {
    suspend operator fun invoke(): ListSlotsResult {
        val dao = repository
        Log.a(logTag, "${dao.profileGuid}$fieldSeparator${dao.logTag}")
        // deleteSlot runs here and again after each successful load, so success paths call it
        // twice and the failure path once.
        ZenvaDexHelperHolder.helper.deleteSlot(dao.profileGuid, dao.zenvaDexService)
        return try {
            if (ZenvaDexHelperHolder.helper.isNetworkMissing(dao.context)) {
                val slotIds = dao.getSlotIdsWithoutRetry()
                val slotContents = dao.loadLocalSlotMetadata(SyncStatus.DEFAULT, slotIds)
                ZenvaDexHelperHolder.helper.deleteSlot(dao.profileGuid, dao.zenvaDexService)
                slotContents
            } else {
                val fetched = ListFetcher(dao.userAgent, dao.logTag, dao.eventLogger).fetchList()
                dao.cleanupServerSlots(fetched)
                val activeSlotKeys = dao.zenvaDexService.getActiveSlotKeys(dao.profileGuid)
                // distinct keeps first occurrences: items [a, b] and active keys [b, c] give [a,
                // b, c], with server items first.
                val requestedIds = (fetched.items + activeSlotKeys).distinct()
                val readSlots = dao.loadLocalSlotMetadata(fetched.type, requestedIds)
                ZenvaDexHelperHolder.helper.deleteSlot(dao.profileGuid, dao.zenvaDexService)
                readSlots
            }
        } catch (e: Exception) {
            val syncStatus = ZenvaDexHelperHolder.helper.toSyncStatus(e)
            // eventLogger must be a ZenvaDexLogger for this cast to succeed.
            val userId = (dao.eventLogger as ZenvaDexLogger).getUserId()
            ZenvaDexHelperHolder.helper.logError(e.message, syncStatus, userId, e)
            // The fallback result carries the error's sync status with no requested ids.
            dao.loadLocalSlotMetadata(syncStatus, emptyList())
        }
    }

    companion object {
        private lateinit var fieldSeparator: String
        private lateinit var logTag: String

        init {
            // Runs on first use of the class, filling the lateinit strings before invoke logs with
            // them.
            initStrings(false)
        }

        fun initStrings(initialized: Boolean = false) {
            if (initialized) {
                initStrings()
            }
            fieldSeparator = ZenvaDexSync.decodeString("")
            logTag = ZenvaDexSync.decodeString("")
        }
    }
}
