/*
 * Works out the outcome of reading one save slot for a profile and turns it into a ReadBlobResult.
 * syncAll first fetches the account state through AccountFetcher and prunes matching repository
 * entries. It then passes the reported status to resolveStatus, which reconciles it with the
 * stored slot pair and the network state, and buildResult picks a single payload or a conflict.
 * Every step reads the shared ZenvaDexHelperHolder instance, and decodeString supplies log text
 * from a table that the companion builds on first use.
 */
package app.prirorex

import android.content.Context
import app.zenvadex.ReadBlobResult
import app.zenvadex.SyncStatus
import app.alrenex.ZenvaDexRepository
import app.alrenex.SlotPair
import app.graphql5.AccountFetcher
import cloud.telvonor.ClientContext
import cloud.telvonor.ZenvaDexLogger
import com.netflix.cl.model.game.ZenvaDexReadType
import com.netflix.games.storage.blobs.Base64BlobContainer
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.zenvadex.db.Slot

class ZenvaDexSync(
    val profileId: String,
    val saveKey: String,
    val userAgent: UserAgent,
    val context: Context,
    val repository: ZenvaDexRepository,
    val ads: ClientContext,
    val userId: String
) {
    /**
     * With one or both slots missing, the passed status stands; with both present it becomes
     * CONFLICT, unless the network is missing and the first slot has version 1. Later checks
     * override this: NO_DATA when offline with no slots or when the first slot has no payload, and
     * SUCCESS when the incoming status is an unknown error but some slot exists.
     */
    suspend fun resolveStatus(status: SyncStatus, lightSwarm: String?): ReadBlobResult {
        val helper = ZenvaDexHelperHolder.instance
        val slots = helper.findSlotPair(profileId, saveKey, repository)
        // Example: both slots stored and network available gives CONFLICT, while both stored,
        // offline and first.version == 1 keeps the incoming status.
        var finalStatus: SyncStatus = if (slots.first == null || slots.second == null) {
            status
        } else if (helper.isNetworkMissing(context) && slots.second != null) {
            if (slots.first?.version != 1) SyncStatus.CONFLICT else status
        } else {
            SyncStatus.CONFLICT
        }
        if (helper.isNetworkMissing(context) && slots.first == null && slots.second == null) {
            finalStatus = SyncStatus.NO_DATA
        }
        val local = slots.first
        // A first slot without a payload wins over the unknown-error rule, because the else branch
        // is tried only when this test fails.
        if (local != null && local.payload == null) {
            finalStatus = SyncStatus.NO_DATA
        } else if (helper.isUnknownError(status) && (slots.first != null || slots.second != null)) {
            finalStatus = SyncStatus.SUCCESS
        }
        val s = StringBuilder(decodeString("")
        ).append(finalStatus).toString() +
            decodeString("") + (slots.first != null) +
            decodeString("") + (slots.second != null)
        Log.a(decodeString(""), s)
        // lightSwarm is carried into the result unchanged.
        return buildResult(finalStatus, slots, lightSwarm)
    }

    /**
     * A profile that no longer matches the user agent's current profile forces PROFILE_MISMATCH
     * and discards both slots. When offline with a version 1 first slot, the second slot is
     * dropped, so one slot is returned instead of a conflict.
     */
    fun buildResult(inputStatus: SyncStatus, inputSlots: SlotPair, lightSwarm: String?): ReadBlobResult {
        var current: SyncStatus = inputStatus
        var actualSlots: SlotPair = inputSlots
        val helper = ZenvaDexHelperHolder.instance
        if (profileId != userAgent.currentProfileGuid) {
            current = SyncStatus.PROFILE_MISMATCH
            actualSlots = SlotPair(null, null)
        } else if (helper.isNetworkMissing(context) && actualSlots.second != null) {
            if (actualSlots.first?.version == 1) {
                actualSlots = SlotPair(actualSlots.first, null)
            }
        }
        // The read request is logged with the second slot's checksum and payload when present,
        // else the first's. ads must be a ZenvaDexLogger or the cast throws ClassCastException.
        helper.logSlotDetails(decodeString(""), profileId, saveKey, userId, current, actualSlots)
        (ads as ZenvaDexLogger).logReadRequest(
            ZenvaDexReadType.readId, saveKey,
            actualSlots.second?.checksum ?: actualSlots.first?.checksum,
            current.name,
            actualSlots.second?.payload ?: actualSlots.first?.payload
        )
        // With at most one slot, the first is used unless it is missing or retryable, in which
        // case the second is taken; with both missing the container holds nulls. With both present
        // the container is empty and the pair goes into the conflict field.
        return if (actualSlots.first == null || actualSlots.second == null) {
            var s: Slot? = actualSlots.first
            if (s == null || s.isRetryable) {
                s = actualSlots.second
            }
            ReadBlobResult(
                Base64BlobContainer(s?.extra, s?.payload),
                current, null, lightSwarm
            )
        } else {
            ReadBlobResult(
                Base64BlobContainer(null, null),
                current,
                helper.toConflict(actualSlots),
                lightSwarm
            )
        }
    }

    companion object {
        /**
         * Cached key table, null until the first decodeString call fills it.
         */
        var decodeTable: CharArray? = null

        @JvmStatic
        suspend fun syncAll(sync: ZenvaDexSync): ReadBlobResult {
            val accountResponse = AccountFetcher(sync.saveKey, sync.userAgent, sync.userId, sync.ads).fetchAccount()
            val helper = ZenvaDexHelperHolder.instance
            if (!helper.isUnknownError(accountResponse.type)) {
                if (accountResponse.alias != null) {
                    sync.repository.deleteSlotEntry(helper.slotFromResponse(sync.profileId, accountResponse))
                } else {
                    sync.repository.deleteSlot(sync.profileId, sync.saveKey)
                }
            }
            val result = sync.resolveStatus(accountResponse.type, accountResponse.extra)
            helper.deleteSlot(sync.profileId, sync.repository)
            return result
        }

        // Decodes a string by XOR with a lazily generated key table
        @JvmStatic
        fun decodeString(input: String): String {
            if (decodeTable == null) {
                var lastValue = 3
                // Each entry comes from the previous value and its index; all operands are
                // non-negative, so entries stay within 0..62. Inputs longer than 32767 chars would
                // index past the table and throw.
                decodeTable = CharArray(32767) { idx ->
                    lastValue = (lastValue + (lastValue xor idx) + 20) % 63
                    lastValue.toChar()
                }
            }
            val chars = decodeTable!!
            val result = CharArray(input.length)
            val inputChars = input.toCharArray()
            var i = 0
            while (i < input.length) {
                // Character i is XORed with table entry i, so running the result through the same
                // call restores the input.
                result[i] = (inputChars[i].code xor chars[i].code).toChar()
                i++
            }
            return String(result)
        }

        const val INITIAL_VALUE = 0
    }
}
