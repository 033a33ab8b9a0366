/*
 * Synchronises one game slot for a user. syncSlot reads the stored slot and builds a new one. When
 * the network check reports missing, it saves the slot locally and returns OK. Otherwise it saves
 * the slot and goes through sendSlotUpdate, which fetches a RequestKey and hands it to applyWrite.
 * applyWrite picks repository writes from the key's status, and every outcome is shaped by
 * buildResult, which resolves the status, logs a write event and wraps it in a DeleteBlobResult.
 * gameId and userId key every repository call, so all methods act on the same slot record.
 */
package app.prirorex

import android.content.Context
import app.zenvadex.DeleteBlobResult
import app.zenvadex.SyncStatus
import app.alrenex.ZenvaDexRepository
import app.alrenex.SlotPair
import app.graphql5.RequestKey
import app.graphql5.ResultFetcher
import cloud.telvonor.ClientContext
import cloud.telvonor.logWriteEvent
import com.netflix.cl.model.game.ZenvaDexWriteType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.zenvadex.db.Slot

class ZenvaDexSync2(
    val gameId: String,
    val userId: String,
    val userAgent: UserAgent,
    val context: Context,
    val zenvaDexApi: ZenvaDexRepository,
    val eventLogger: ClientContext,
    val deviceId: String
) {

    suspend fun syncSlot(): DeleteBlobResult {
        // The previous checksum is carried into the new slot, and it is null when no slot is
        // stored yet.
        val previousVersion = zenvaDexApi.findSlot(gameId, userId)

        val newSlot = BlobUploadConfig.helper.createSlot(
            gameId, userId, deviceId, null, null, previousVersion?.checksum
        )

        // In the offline branch the slot is stored with its version forced to 1, and OK is
        // returned without any remote call; the result is built before deleteSlot runs.
        return if (BlobUploadConfig.helper.isNetworkMissing(context)) {
            updateSlot(newSlot, true)
            val result = buildResult(SyncStatus.OK, userId)
            BlobUploadConfig.helper.deleteSlot(gameId, zenvaDexApi)
            result
        } else {
            // In the online branch the version is left as created, and applyWrite performs the
            // cleanup after the response.
            updateSlot(newSlot, false)
            sendSlotUpdate(ZenvaDexSync.decodeString(""), newSlot)
        }
    }

    suspend fun sendSlotUpdate(
        tag: String,
        slot: Slot
    ): DeleteBlobResult {
        // The slot is read again so the checksum sent reflects the repository state at call time
        // rather than anything the caller read earlier.
        val previousVersion = zenvaDexApi.findSlot(gameId, userId)

        Log.a(
            tag,
            ZenvaDexSync.decodeString("") + gameId + ZenvaDexSync.decodeString("") + slot.slotGroup +
                    ZenvaDexSync.decodeString("") + deviceId + ZenvaDexSync.decodeString("") + previousVersion
        )

        return applyWrite(
            slot = slot,
            key = ResultFetcher(
                hostUrl = userId,
                platform = previousVersion?.checksum,
                width = slot.metadata ?: deviceId,
                userAgent = userAgent,
                shape = slot.slotKey,
                reporter = eventLogger
            ).fetchProfile()
        )
    }

    suspend fun applyWrite(
        slot: Slot,
        key: RequestKey
    ): DeleteBlobResult {
        // The lookup uses the key's cacheKey and scope; hasSlot then gates the upsert calls in the
        // later branches.
        val slot2 = zenvaDexApi.findSlotIds(gameId, key.cacheKey, key.scope)
        val hasSlot = slot2 != null

        // On the unknown-error status the function returns straight from here, so the deleteSlot
        // cleanup at the end is skipped for this case.
        val item = if (BlobUploadConfig.helper.isUnknownError(key.type)) {
            return buildResult(
                status = key.type,
                key = key.cacheKey
            )
        } else {

            // Branches are chosen by the declaration index of the status
            when (key.type.ordinal) {
                0 -> {
                    zenvaDexApi.removeSlot(gameId, userId)
                    zenvaDexApi.deleteSlot(gameId, userId)
                    buildResult(
                        status = SyncStatus.OK,
                        key = key.cacheKey
                    )
                }

                1 -> {

                    // The slot derived from the response is always saved. Only when a matching
                    // slot was found does the code upsert, save a caller slot and return a result
                    // carrying the slot pair; otherwise it returns SLOT_NOT_FOUND with the
                    // cacheKey.
                    val s = BlobUploadConfig.helper.slotFromResponse(gameId, key)

                    zenvaDexApi.saveSlot(s)
                    if (hasSlot) {
                        zenvaDexApi.upsertSlot(gameId, userId, key.scope)

                        val sl = BlobUploadConfig.helper.slotForCaller(gameId, slot)
                        zenvaDexApi.saveSlot(sl)
                        val sp = BlobUploadConfig.helper.findSlotPair(
                            gameId, userId, zenvaDexApi
                        )
                        buildResult(
                            status = key.type,
                            key = userId,
                            slotPair = sp
                        )
                    } else {
                        buildResult(
                            status = SyncStatus.SLOT_NOT_FOUND,
                            key = key.cacheKey
                        )
                    }
                }

                // Ordinals 3 and 12 share this branch, and it is the only branch that passes
                // key.extra on as the error description.
                3, 12 -> {
                    if (hasSlot) {
                        zenvaDexApi.upsertSlot(gameId, userId, key.scope)
                    }
                    zenvaDexApi.deleteSlot(gameId, userId)
                    buildResult(
                        status = key.type,
                        key = key.cacheKey,
                        errorDescription = key.extra
                    )
                }

                else -> {
                    // Every other ordinal, including 2, only upserts when a slot was found and
                    // reports against userId rather than cacheKey.
                    if (hasSlot) {
                        zenvaDexApi.upsertSlot(gameId, userId, key.scope)
                    }
                    buildResult(
                        status = key.type,
                        key = userId
                    )
                }
            }

        }

        // This cleanup runs after every branch of the when, but not after the early return above.
        BlobUploadConfig.helper.deleteSlot(gameId, zenvaDexApi)
        return item
    }

    fun buildResult(
        status: SyncStatus,
        key: String,
        slotPair: SlotPair? = null,
        errorDescription: String? = null
    ): DeleteBlobResult {
        // The status passed in may be replaced; resolved.name is what gets logged and what the
        // returned result carries.
        val resolved = BlobUploadConfig.helper.resolveStatus(
            status, key, gameId, userAgent.currentProfileGuid
        )
        eventLogger.logWriteEvent(
            writeType = ZenvaDexWriteType.deleteSlot,
            profileGuid = userId,
            checksum = slotPair?.second?.checksum,
            result = resolved.name
        )
        // Only a result built with a slot pair carries a conflict; both kinds keep
        // errorDescription.
        val item = if (slotPair == null) {
            Log.a(
                ZenvaDexSync.decodeString(""), ZenvaDexSync.decodeString("") + gameId + ZenvaDexSync.decodeString("") + userId +
                        ZenvaDexSync.decodeString("") + deviceId + ZenvaDexSync.decodeString("") + resolved.name
            )
            DeleteBlobResult(
                status = resolved,
                errorDescription = errorDescription
            )
        } else {
            BlobUploadConfig.helper.logSlotDetails(ZenvaDexSync.decodeString(""), gameId, userId, deviceId, resolved, slotPair)

            DeleteBlobResult(
                status = resolved,
                conflict = BlobUploadConfig.helper.toConflict(slotPair),
                errorDescription = errorDescription
            )
        }

        return item
    }

    suspend fun updateSlot(
        slot: Slot,
        isCleared: Boolean
    ) {
        // The stored slot is removed before the new one is written.
        zenvaDexApi.removeSlot(gameId, userId)
        // When isCleared is true the version is forced to 1; otherwise the slot keeps the version
        // it arrived with.
        if (isCleared) {
            slot.version = 1
        }
        zenvaDexApi.deleteSlotEntry(slot)
    }

    companion object {
        const val NO_FLAGS = 0x0
    }
}
