/*
 * Pushes the locally stored slots of one profile through one of two sync paths. `syncAllSlots` and
 * `syncSlotNamed` return early without network, load slots from the repository and hand each one
 * to `syncSlot`. `syncSlot` builds a fresh `ZenvaDexSync2` for retryable slots and a fresh
 * `ZenvaDexSlotSync` for all others, so no sync object is reused between slots.
 */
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
        // The slot's `metadata` becomes the id passed to whichever sync object is built below. A
        // random UUID is used when the slot has none.
        val requestId = slot.metadata ?: ZenvaDexHelper.instance.randomUuid()

        if (slot.isRetryable) {
            Log.d(
                ZenvaDexSync.decodeString(""),
                ZenvaDexSync.decodeString("") + slot.slotKey + ZenvaDexSync.decodeString("") + slot.slotGroup + ZenvaDexSync.decodeString("") + slot.metadata
            )
            // Arguments are passed under differing names: `profileGuid` goes in as `gameId`, and
            // the slot's `slotGroup` goes in as `userId`.
            ZenvaDexSync2(
                gameId = profileGuid,
                userId = slot.slotGroup,
                userAgent = userAgent,
                context = context,
                zenvaDexApi = zenvaDexService,
                eventLogger = eventLogger,
                deviceId = requestId
            ).sendSlotUpdate(tag = ZenvaDexSync.decodeString(""), slot = slot)
        } else {
            // `KEEP_LOCAL` is passed as the conflict resolution for every non-retryable slot.
            ZenvaDexSlotSync(
                userId = profileGuid,
                namespace = slot.slotGroup,
                userAgent = userAgent,
                context = context,
                slotRemote = zenvaDexService,
                conflictResolution = ConflictResolution.KEEP_LOCAL,
                remoteStore = eventLogger,
                gameId = requestId
            ).syncSlot()
        }
    }

    /**
     * Synchronizes every active slot stored in the local database.
     */
    public suspend fun syncAllSlots() {
        // Without a network, no repository lookup or sync is attempted.
        if (ZenvaDexHelper.instance.isNetworkMissing(context)) {
            Log.d(ZenvaDexSync.decodeString(""), ZenvaDexSync.decodeString(""))
            return
        }
        val activeSlots = zenvaDexService.getActiveSlotKeys(
            profileGuid
        )

        if (activeSlots.isEmpty()) {
            return
        }

        // Slots are synced one after another, because each `syncSlot` call suspends until it
        // finishes. Keys with no stored slot are skipped. An exception from one slot's sync leaves
        // the remaining keys unsynced.
        activeSlots
            .forEach { key ->
                zenvaDexService.findSlotByVersion(profileGuid, key, 1)?.let {
                    syncSlot(slot = it)
                }
            }
    }

    /**
     * Synchronizes a specific slot by identifier.
     * No-op when the slot is not present in the local store.
     */
    public suspend fun syncSlotNamed(slotKey: String) {
        if (ZenvaDexHelper.instance.isNetworkMissing(context)) {
            Log.d(ZenvaDexSync.decodeString(""), ZenvaDexSync.decodeString(""))
            return
        }
        // A missing slot ends the call quietly, as the doc comment says, after the network check
        // has already passed.
        val slot = zenvaDexService.findSlotByVersion(profileGuid, slotKey, 1) ?: return
        syncSlot(slot)
    }
}
