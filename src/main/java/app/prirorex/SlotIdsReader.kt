/*
 * Reads and reconciles the slot ids stored for one profile, with every repository call scoped to
 * the `profileGuid` fixed at construction. `getSlotIdsWithoutRetry` builds on `getActiveSlotIds`
 * and drops ids whose stored slot is retryable. `cleanupServerSlots` deletes stored ids that a
 * fetch result no longer lists. `loadLocalSlotMetadata` turns a status and an id list into a
 * `ListSlotsResult` and logs the final status.
 */
package app.prirorex

import android.content.Context
import app.zenvadex.ListSlotsResult
import app.zenvadex.SyncStatus
import app.alrenex.ZenvaDexRepository
import cloud.telvonor.ClientContext
import cloud.telvonor.logEvent
import com.netflix.cl.model.game.ZenvaDexReadType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.zenvadex.db.Slot
import app.graphql5.FetchResult

public class SlotIdsReader(
    val profileGuid: String,
    val userAgent: UserAgent,
    val context: Context,
    val zenvaDexService: ZenvaDexRepository,
    val eventLogger: ClientContext,
    val logTag: String
) {

    /**
     * `distinct` keeps the first occurrence of each key in order, so a stored `[a, b, a]` is
     * returned as `[a, b]`.
     */
    public suspend fun getActiveSlotIds(): List<String> =
        zenvaDexService
            .getActiveSlotKeys(profileGuid)
            .distinct()

    /**
     * Returns the stored slot ids, leaving out those whose slot is retryable.
     */
    public suspend fun getSlotIdsWithoutRetry(): List<String> {
        val slotIds = getActiveSlotIds()
        // Returning early skips the per-id slot lookups when the profile has nothing stored.
        if (slotIds.isEmpty()) {
            return slotIds
        }
        val retryable = ArrayList<String>()
        for (slotId in slotIds) {
            // An id whose lookup finds no slot is kept in the result; only a found slot that is
            // retryable removes the id.
            val slot: Slot? = zenvaDexService.findSlotByVersion(profileGuid, slotId, 1)
            if (slot != null && slot.isRetryable) {
                retryable.add(slotId)
            }
        }
        // Order is preserved, and every copy of a retryable id is removed; for example, `[a, b,
        // c]` with `b` retryable gives `[a, c]`.
        return slotIds - retryable.toSet()
    }

    /**
     * Deletes the stored slots whose ids are missing from the fetched list.
     * Nothing is deleted when the fetch status reports a failure.
     */
    public suspend fun cleanupServerSlots(fetchResult: FetchResult) {
        // The skip applies only to the unknown-error status; other statuses still let stale slots
        // be deleted.
        if (ZenvaDexHelperHolder.helper.isUnknownError(fetchResult.type)) {
            return
        }
        // `remove` drops one matching entry per fetched id and ignores fetched ids that are not
        // stored, so stored `[a, b, c]` and fetched `[b, d]` leave `[a, c]` to delete.
        val active = zenvaDexService.getActiveSlotKeys(profileGuid).toMutableList().apply {
            fetchResult.items.forEach { id -> remove(id) }
        }
        Log.d(
            ZenvaDexSync.decodeString(""),
            ZenvaDexSync.decodeString("") + logTag + ZenvaDexSync.decodeString("") + active
        )
        active.forEach { slotUid ->
            zenvaDexService.deleteSlot(profileGuid, slotUid)
        }
    }

    public fun loadLocalSlotMetadata(status: SyncStatus, slotIds: List<String>): ListSlotsResult {
        // If the reader's profile is no longer the current one, the caller's status and ids are
        // replaced by `PROFILE_MISMATCH` and an empty list.
        val (profileStatus, resources) = if (profileGuid != userAgent.currentProfileGuid) {
            Pair(SyncStatus.PROFILE_MISMATCH, emptyList<String>())
        } else {
            Pair(status, slotIds)
        }
        // An unknown-error status that still came with ids is reported as `LOCAL_ONLY`, which
        // overrides the status chosen above; any other status passes through unchanged.
        val result = if (ZenvaDexHelperHolder.helper.isUnknownError(status) && slotIds.isNotEmpty()) {
            SyncStatus.LOCAL_ONLY
        } else {
            profileStatus
        }
        // The logged status is the final one, so the event matches what the caller receives.
        eventLogger.logEvent(
            eventType = ZenvaDexReadType.getIds,
            slotType = null,
            slotUid = null,
            status = result.name
        )
        Log.d(
            ZenvaDexSync.decodeString(""),
            ZenvaDexSync.decodeString("") + logTag + ZenvaDexSync.decodeString("") + result.name + ZenvaDexSync.decodeString("") + resources
        )
        return ListSlotsResult(
            slotIds = resources,
            status = result
        )
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
