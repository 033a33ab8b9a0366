/*
 * Synchronizes one user's stored slot in a namespace with a remote service, and turns each outcome
 * into a StatusResult that a subclass builds. saveSlot reads the stored slot and sends the
 * caller's slot, along with the stored checksum, through PlaybackFetcher. It then hands the
 * response to processSlot. processSlot picks its storage updates from the ordinal of the
 * response's SyncStatus, and every result goes through createRequest, either directly or via
 * resolveWithDefaults. The companion fills its message strings when the class loads, before
 * saveSlot reads the separators.
 */
package app.prirorex

import app.zenvadex.StatusResult
import app.zenvadex.SyncStatus
import app.alrenex.ZenvaDexRepository
import app.alrenex.SlotPair
import app.graphql5.PlaybackFetcher
import app.graphql5.RequestKey
import cloud.telvonor.ClientContext
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.zenvadex.db.Slot

abstract class SlotSync(
    val userId: String,
    val namespace: String,
    val userAgent: UserAgent,
    val slotRemote: ZenvaDexRepository,
) {
    companion object {
        @JvmField
        var seedCounter = 3757
        /**
         * Each lateinit message field is assigned in initStrings, and reading one before that
         * throws UninitializedPropertyAccessException.
         */
        private lateinit var illegalStateMessage: String
        private lateinit var aNullMessage: String
        private lateinit var bNullMessage: String
        private lateinit var cNullMessage: String
        private lateinit var dNullMessage: String
        private lateinit var expressionMessage: String
        private lateinit var fieldSeparator: String
        private lateinit var logSeparator: String
        private lateinit var logSuffix: String

        init {
            initStrings()
        }

        @JvmStatic
        fun initStrings(isRetry:Boolean = false) {
            if (isRetry) initStrings()

            illegalStateMessage = ZenvaDexSync.decodeString("")
            aNullMessage = ZenvaDexSync.decodeString("")
            bNullMessage = ZenvaDexSync.decodeString("")
            fieldSeparator = ZenvaDexSync.decodeString("")
            logSuffix = ZenvaDexSync.decodeString("")
            dNullMessage = ZenvaDexSync.decodeString("")
            expressionMessage = ZenvaDexSync.decodeString("")
            cNullMessage = ZenvaDexSync.decodeString("")
            logSeparator = ZenvaDexSync.decodeString("")
        }
    }

    /**
     * Subclasses build the result; only the ordinal-1 branch of processSlot passes a non-default
     * slot.
     */
    abstract fun createRequest(
        code: String?,
        status: String?,
        statusText: String?,
        sessionId: String?,
        flag: SyncStatus,
        slot: SlotPair? = null
    ): StatusResult

    /**
     * Reorders arguments and passes key as code, e.g. resolveWithDefaults(SUCCESS, k, d, sessionId
     * = s) becomes createRequest(k, d, null, s, SUCCESS, null).
     */
    internal fun resolveWithDefaults(
        flag: SyncStatus,
        key: String,
        status: String?,
        slot: SlotPair? = null,
        statusText: String? = null,
        sessionId: String? = null
    ): StatusResult = createRequest(key, status, statusText, sessionId, flag, slot)

    suspend fun saveSlot(
        tag: String, slot: Slot, ctx: ClientContext
    ): StatusResult {

        val existingSlot = slotRemote.findSlot(userId, namespace)
        // Logs at most the first 10 payload characters: a 25-character payload logs 10 and a
        // 3-character one logs all 3, while a null payload appends "null".
        Log.log(
            tag, slot.slotKey + fieldSeparator + slot.slotGroup + fieldSeparator + slot.metadata + logSeparator + existingSlot + logSuffix + slot.payload?.let {
                it.substring(0, minOf(it.length, 10))
            }
        )

        // Payload and metadata must be non-null, or !! throws NullPointerException; with no stored
        // slot, the checksum passed is null.
        val response = PlaybackFetcher(
            namespace, existingSlot?.checksum, slot.payload!!, slot.metadata!!, userAgent, slot.slotKey, ctx
        ).fetchPlayback()
        return processSlot(slot, response)
    }

    suspend fun processSlot(
        slot: Slot,
        result: RequestKey
    ): StatusResult {


        // Read before any branch so that each branch knows whether a pair exists for the
        // response's cache key and scope.
        val slotPair = slotRemote.findSlotIds(userId, result.cacheKey, result.scope)
        val slotPairExists = slotPair != null

        // Unknown errors return at once and change no storage.
        if (ZenvaDexHelperHolder.helper.isUnknownError(result.type)) {
            return resolveWithDefaults(result.type, result.cacheKey, result.detail, sessionId = result.scope)
        }

        // Branches follow the declaration order of SyncStatus.
        when (result.type.ordinal) {
            // Ordinal 0 refreshes the pair if present, stores the slot built from the response and
            // reports SUCCESS.
            0 -> {
                if (slotPairExists) slotRemote.upsertSlot(userId, namespace, result.scope)
                val nfgSdkSlot: Slot =
                    ZenvaDexHelperHolder.helper.slotFromResponse(
                            userId, result
                        )
                slotRemote.saveSlot(nfgSdkSlot)
                return resolveWithDefaults(SyncStatus.SUCCESS, result.cacheKey, result.detail, sessionId = result.scope)
            }

            1 -> {
                // Ordinal 1 always stores the response slot; without a pair, it reports
                // SERVER_SLOT_SAVED with no session id.
                val nfgSdkSlot: Slot =
                    ZenvaDexHelperHolder.helper.slotFromResponse(
                            userId, result
                        )
                slotRemote.saveSlot(nfgSdkSlot)
                if (!slotPairExists) {
                    return resolveWithDefaults(SyncStatus.SERVER_SLOT_SAVED, result.cacheKey, result.detail)
                }

                // With a pair, the caller's slot is stored too, and the re-read pair is returned
                // with namespace as code and its second element's checksum as status; this
                // slotPair shadows the one read above.
                slotRemote.upsertSlot(userId, namespace, result.scope)
                val remoteSlot: Slot = ZenvaDexHelperHolder.helper
                    .slotForCaller(userId, slot)
                slotRemote.saveSlot(remoteSlot)
                val slotPair = ZenvaDexHelperHolder.helper
                    .findSlotPair(userId, namespace, slotRemote)
                return resolveWithDefaults(
                    result.type,
                    namespace,
                    slotPair.second?.checksum,
                    slotPair
                )
            }

            // Ordinal 3 deletes the stored slot and, like ordinals 4, 9 and 12, leaves the when so
            // that its result is built below.
            3 -> {
                if (slotPairExists) {
                    slotRemote.upsertSlot(userId, namespace, result.scope)
                }
                slotRemote.deleteSlot(userId, namespace)
            }

            4, 9, 12 -> {
                if (slotPairExists) {
                    slotRemote.upsertSlot(userId, namespace, result.scope)
                }
            }

            // Ordinal 11 keeps its type but uses namespace as code instead of the cache key.
            11 -> {
                if (slotPairExists) {
                    slotRemote.upsertSlot(userId, namespace, result.scope)
                }

                return resolveWithDefaults(result.type, namespace, result.detail, sessionId = result.scope)
            }

            else -> {
                // Any other ordinal, such as 2, 5 or 10, is reported as UNEXPECTED.
                if (slotPairExists) {
                    slotRemote.upsertSlot(userId, namespace, result.scope)
                }
                return resolveWithDefaults(
                    SyncStatus.UNEXPECTED,
                    namespace,
                    result.detail,
                    sessionId = result.scope
                )
            }
        }

        // Reached only from ordinals 3, 4, 9 and 12; unlike the other paths, this one passes
        // result.name as statusText.
        val request = createRequest(
            result.cacheKey,
            result.detail,
            result.name,
            result.scope,
            result.type
        )
        // Counter check; with the initial counter value the loop is skipped.
        if ((seedCounter xor 0xead) != 0) {
            // The loop exits only through the branch where seedCounter plus 494 equals 184, which
            // returns the same request; the other branches rewrite the counter and loop again.
            while (true) {
                val current = seedCounter
                when (current + 494) {
                    90 -> {
                        seedCounter = (current * 86 + current) shr 43
                        seedCounter %= 66
                    }

                    184 -> {
                        seedCounter = (current shr 37) + current
                        return request
                    }

                    321 -> {
                        seedCounter = ((current xor 0xeeb) + current) shr 48
                        seedCounter %= 66
                    }

                    481 -> seedCounter %= 66
                }
            }
        }
        return request
    }

    /**
     * When markUpdated is set, stamps version 1 and the current epoch milliseconds as text before
     * the slot reaches deleteSlotEntry, then has the helper run deleteSlot for the user.
     */
    suspend fun flushSlot(slot: Slot, markUpdated: Boolean) {
        if (markUpdated) {
            slot.version = 1
            slot.extra = System.currentTimeMillis().toString()
        }
        slotRemote.updateSlot(userId, namespace)
        slotRemote.deleteSlotEntry(slot)
        ZenvaDexHelperHolder.helper.deleteSlot(userId, slotRemote)
    }
}
