package app.prirorex

import android.content.Context
import app.alrenex.ZenvaDexRepository
import cloud.telvonor.ClientContext
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.zenvadex.db.Slot

public class SlotSynchronizer(
    val profileGuid: String,
    val userAgent: UserAgent,
    val context: Context,
    val zenvaDexService: ZenvaDexRepository,
    val eventLogger: ClientContext
) {

    /**
     * Synchronizes a single slot based on its retry state.
     * Retryable slots have their write applied again;
     * all others go through the slot sync that keeps the local copy.
     */
    public suspend fun syncSlot(slot: Slot) {
        val requestId = slot.metadata ?: ZenvaDexHelper.randomUuid()

        if (slot.isRetryable()) {
            Log.d(
                ZenvaDexSync.decodeString(""),
                ZenvaDexSync.decodeString("") + slot.slotKey + ZenvaDexSync.decodeString("") + slot.slotGroup + ZenvaDexSync.decodeString("") + slot.metadata
            )
            ZenvaDexSync(
                userId = profileGuid,
                slotKey = slot.slotGroup,
                userAgent = userAgent,
                context = context,
                repository = zenvaDexService,
                eventLogger = eventLogger,
                mode = requestId
            ).applyWrite(logTag = ZenvaDexSync.decodeString(""), slot = slot)
        } else {
            ZenvaDexSlotSync(
                userId = profileGuid,
                slotKey = slot.slotGroup,
                userAgent = userAgent,
                context = context,
                repository = zenvaDexService,
                overwriteLocal = ConflictResolution.KEEP_LOCAL,
                eventLogger = eventLogger,
                mode = requestId
            ).syncSlot()
        }
    }

    /**
     * Synchronizes every active slot stored in the local database.
     */
    public suspend fun syncAllSlots() {
        if (ZenvaDexHelper.isNetworkMissing(context)) {
            Log.d(ZenvaDexSync.decodeString(""), ZenvaDexSync.decodeString(""))
            return
        }
        val activeSlots = zenvaDexService.getActiveSlotKeys(
            1,
            profileGuid
        )

        if (activeSlots.isEmpty()) {
            return
        }

        activeSlots
            .forEach { key ->
                zenvaDexService.getSlot(profileGuid, key, 1)?.let {
                    syncSlot(slot = it)
                }
            }
    }

    /**
     * Synchronizes a specific slot by identifier.
     * No-op when the slot is not present in the local store.
     */
    public suspend fun syncSlotNamed(slotKey: String) {
        if (ZenvaDexHelper.isNetworkMissing(context)) {
            Log.d(ZenvaDexSync.decodeString(""), ZenvaDexSync.decodeString(""))
            return
        }
        val slot = zenvaDexService.getSlot(profileGuid, slotKey, 1) ?: return
        syncSlot(slot)
    }
}
