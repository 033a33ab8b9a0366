/*
 * Builds and converts cloud-save slot records, response objects and conflict pairs, and supplies
 * Base64, CRC32, status-mapping and logging helpers around them. Slots built here carry a version
 * number that `findSlotPair` later uses to tell local rows (2) from remote rows (0), so the
 * constructors and the lookup must agree on these values. Timestamps are kept as ISO strings and
 * fall back to `SessionClock.getElapsedTime()` whenever none is given. Access goes through the
 * lazily created `instance`, and the companion's log markers are filled in its `init` before any
 * logging method reads them.
 */
package app.prirorex

import android.content.Context
import app.zenvadex.SyncStatus
import app.alrenex.ZenvaDexRepository
import app.alrenex.SlotKinds
import app.alrenex.SlotPair
import app.graphql5.RequestKey
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.storage.blobs.Base64BlobContainer
import com.netflix.games.storage.blobs.Conflict
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.IsoTimeFormatter
import com.netflix.mediaclient.util.NetworkUtils
import com.netflix.mediaclient.util.SessionClock
import com.netflix.nfgsdk.internal.zenvadex.ZenvaDexException
import com.netflix.nfgsdk.internal.zenvadex.db.Slot
import java.time.Instant
import java.time.format.DateTimeParseException
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CompletionException
import java.util.zip.CRC32
import net.sqlcipher.database.SQLiteFullException

/**
 * Helpers for cloud-save slots, responses, checksums and error reporting.
 */
class ZenvaDexHelper private constructor() {

    // ---------------- UUID ----------------
    fun randomUuid(): String = UUID.randomUUID().toString()

    // ---------------- DATE TIME ----------------
    private fun normalizeTimestamp(currentTimeMs: String?): String {
        // Job: convert slot input (could be millis or ISO string) to ISO string
        if (currentTimeMs == null) {
            // Timestamp is null: use the current time
            return IsoTimeFormatter.toIsoString(SessionClock.getElapsedTime())
        }
        // The parse result is discarded; a successful `Instant.parse` only proves the string is
        // already ISO, so it is returned unchanged. Only `DateTimeParseException` is caught, so
        // "1000" falls into the catch, becomes 1000 ms and is formatted, while "abc" fails
        // `toLongOrNull` and gets the clock's value instead.
        return try {
            // Already an ISO string
            Instant.parse(currentTimeMs)
            currentTimeMs
        } catch (e: DateTimeParseException) {
            // toLongOrNull will return null if timestamp is not a valid long
            currentTimeMs.toLongOrNull()?.let { milliseconds ->
                // convert to ISO string
                IsoTimeFormatter.toIsoString(milliseconds)
            } ?: // we don't know the timestamp format: use the current time
            IsoTimeFormatter.toIsoString(SessionClock.getElapsedTime())
        }
    }

    /**
     * A missing `localTimeStamp` is replaced by the clock's value, so the `extra` field of the
     * resulting slot is never null.
     */
    fun createSlot(
        profileGuid: String,
        slotId: String,
        reqUuid: String,
        localTimeStamp: Long? = null,
        base64Content: String? = null,
        reqSnapshotId: String? = null,
    ): Slot = Slot(
        slotKey = profileGuid,
        slotGroup = slotId,
        payload = base64Content,
        version = 3,                           //zenvaDex slot version
        checksum = reqSnapshotId,
        metadata = reqUuid,
        extra = localTimeStamp?.let { IsoTimeFormatter.toIsoString(it) }
            ?: IsoTimeFormatter.toIsoString(SessionClock.getElapsedTime())
    )

    /**
     * Returns a copy of the slot with its timestamp normalized to an ISO string.*/
    private fun Slot.withTimestamp(): Slot {
        // `extra` is the slot's timestamp field; `copy` leaves the receiver untouched.
        val normalized = normalizeTimestamp(extra)
        return this.copy(
            extra = normalized
        )
    }

    /**
     * Converts a response into a slot for the caller.*/
    fun slotFromResponse(callerGuid: String, response: RequestKey): Slot {
        // Reads back the fields that `makeResponse` fills: `cacheKey` becomes the slot group and
        // `name` the timestamp, while `alias` becomes the payload and the response's `extra`
        // becomes the checksum. A response built by `makeResponse` therefore yields a slot with a
        // null payload and checksum. Version 0 is the value `findSlotPair` looks up as the remote
        // slot.
        return Slot(
            slotKey = callerGuid,
            slotGroup = response.cacheKey,
            payload = response.alias,
            version = 0,
            checksum = response.extra,
            metadata = null,
            extra = response.name
                ?: IsoTimeFormatter.toIsoString(SessionClock.getElapsedTime()) //now
        )
    }


    /**
     * Copies a slot for the caller.*/
    fun slotForCaller(callerGuid: String, localSlot: Slot): Slot {
        // Version 2 is the value `findSlotPair` first looks up as the local slot; checksum and
        // metadata are cleared rather than copied.
        return Slot(
            slotKey = callerGuid,
            slotGroup = localSlot.slotGroup,
            payload = localSlot.payload,
            version = 2,
            checksum = null,
            metadata = null,
            extra = localSlot.extra
                ?: IsoTimeFormatter.toIsoString(SessionClock.getElapsedTime())     //now
        )
    }

    /**
     * Converts two slots into a conflict object.
     *
     * Both slots of the tuple must be present.
     */

    fun toConflict(slotTuple: SlotPair): Conflict {
        // Throws `NullPointerException` if either half of the pair is null. The second slot's
        // container is passed to `Conflict` first and the first slot's container second.
        val payload = slotTuple.second!!
        val container = payload.run {
            Base64BlobContainer(
                extra,
                this.payload
            )
        }
        val payload2 = slotTuple.first
        val container2 = Base64BlobContainer(
            payload2?.extra,
            payload2!!.payload
        )
        return Conflict(
            container,
            container2
        )
    }


    /**
     * Builds the response for a slot request.*/
    fun makeResponse(
        slotId: String,
        requestUuid: String,
        status: SyncStatus,
        remoteTimeStamp: String?,
        errorMsg: String?,
    ): RequestKey {
        // `alias` and `extra` stay null; only status, slot id, timestamp, error text and request
        // id are carried.
        return RequestKey(
            type = status,
            cacheKey = slotId,
            name = remoteTimeStamp,
            alias = null,
            detail = errorMsg,
            scope = requestUuid,
            extra = null
        )

    }


    // ---------------- Base 64 ----------------
    fun encodeBase64(data: ByteArray?): String? {
        // A null input gives null instead of throwing.
        return if (data != null) Base64.getEncoder().encodeToString(data) else null
    }

    fun decodeBase64(base64String: String?): ByteArray? {
        // `java.util.Base64` throws `IllegalArgumentException` on malformed input. `toSyncStatus`
        // maps that to `UNKNOWN_ERROR`, because `NumberFormatException` is the only
        // `IllegalArgumentException` subclass it matches.
        return if (base64String != null) Base64.getDecoder().decode(base64String) else null
    }

    // ---------------- CRC32 CHECKSUM ----------------
    fun crc32Checksum(base64Input: String): String {
        // The checksum covers the UTF-8 bytes of the Base64 text itself, not the decoded data.
        // `CRC32.value` is an unsigned 32-bit value in a `Long`, so the result is a decimal string
        // from 0 to 4294967295.
        val crc32 = CRC32()
        crc32.update(base64Input.toByteArray(Charsets.UTF_8))
        return crc32.value.toString()
    }


    fun isUnknownError(response: SyncStatus): Boolean {
        return response == SyncStatus.UNKNOWN_ERROR
    }

    /**
     * Returns true only when the device reports no network that is connected or connecting.
     */
    fun isNetworkMissing(context: Context): Boolean {
        return !NetworkUtils.isNetworkConnectedOrConnecting(context)
    }


    /**
     * Finds the local and the remote slot for a slot id.
     *
     * The local slot falls back to the other local versions and gets its timestamp normalized.
     * */
    suspend fun findSlotPair(callerGuid: String, reqSlotId: String, databaseManager: ZenvaDexRepository): SlotPair {
        /*Find local slot*/
        val local = databaseManager.findSlotByVersion(callerGuid, reqSlotId, 2)
            ?: (databaseManager.removeSlotsByIds(callerGuid, reqSlotId, SlotKinds.fallbackVersions()) as List<Slot>?)?.firstOrNull()

        /*Find remote slot*/
        val remote = databaseManager.findSlotByVersion(callerGuid, reqSlotId, 0)

        // Only the local slot is normalized; the remote slot keeps the timestamp as stored.
        return SlotPair(local?.withTimestamp(), remote)
    }


    /**
     * Exception types are matched in order, and any type not listed, including a null-free but
     * unexpected one, becomes `UNKNOWN_ERROR`.
     */
    fun toSyncStatus(exception: Throwable): SyncStatus {
        return when (exception) {
            is CompletionException -> SyncStatus.INVALID_DATA
            is SQLiteFullException -> SyncStatus.STORAGE_FULL
            is java.lang.NumberFormatException -> SyncStatus.INVALID_DATA
            else -> SyncStatus.UNKNOWN_ERROR
        }

    }

    /**
     * `logSlots` runs only for a non-null guid, but `summarizeSlots` is always called and may
     * receive null.
     */
    suspend fun deleteSlot(callerGuid: String?, databaseManager: ZenvaDexRepository) {
        callerGuid?.let {
            databaseManager.logSlots(callerGuid)
        }
        databaseManager.summarizeSlots(callerGuid)
    }

    fun logError(
        errorMsg: String?,
        status: SyncStatus,
        sessionId: String?,
        exception: Throwable
    ) {
        // Log error for debugging
        Log.error(logTag, "$exception")
        // The wrapping `ZenvaDexException` uses `errorMsg` as its message, or the status name if
        // that is null. Its stack trace string, which includes the original exception as its
        // cause, becomes the event's details, and the status code is sent as text.
        exception.printStackTrace()

        Logger.logEvent(
            ErrorOccurred(
                null,
                ErrorType.zenvaDex,
                ErrorDetails(
                    status.name,
                    "${status.code}",
                    null,
                    Log.getStackTraceString(ZenvaDexException(errorMsg ?: status.name, exception)),
                    null
                ),
                sessionId
            )
        )


    }

    fun logSlotDetails(
        tag: String,
        profileGuid: String,
        reqSlotId: String,
        reqUuid: String?,
        status: SyncStatus,
        slotTuple: SlotPair
    ) {

        // Keeps at most the first 10 characters; a 4-character payload is kept whole because
        // `limit` becomes 4. A null payload stays null and appears as "null" in the log line.
        val localPayload = slotTuple.first?.payload?.let { value ->
            val limit = minOf(value.length, 10)
            value.substring(0, limit)
        }

        val cloudPayload = slotTuple.second?.payload?.let { value ->
            val limit = minOf(value.length, 10)
            value.substring(0, limit)
        }

        // Log only the first characters of each payload
        Log.debug(
            tag,
            "$logPrefix$profileGuid$logSeparator$reqSlotId$logSeparator$reqUuid$logSeparator${status.name}$nullLabel$localPayload"
        )
        // This line uses `logPrefixCaller` and `logSuffix` where the local line used `logPrefix`
        // and `logSeparator`, and it prints the cloud payload.
        Log.debug(
            tag,
            "$logPrefixCaller$profileGuid$logSeparator$reqSlotId$logSeparator$reqUuid$logSuffix${status.name}$nullLabel$cloudPayload"
        )
    }

    /**
     * The checks run in order, so a guid mismatch wins over a missing slot id. A null
     * `currentGuid` always counts as a mismatch, because `callerGuid` is non-null.
     */
    fun resolveStatus(
        status: SyncStatus,
        slotId: String?,
        callerGuid: String,
        currentGuid: String?
    ): SyncStatus = when {
        callerGuid != currentGuid -> SyncStatus.PROFILE_MISMATCH
        slotId == null -> SyncStatus.MISSING_SLOT_ID
        else -> status
    }

    fun defaultMetadata(): String = randomUuid()

    // ---------------- COMPANION ----------------
    companion object {
        // The `lazy` delegate defaults to synchronized creation, so a single helper is shared by
        // every caller.
        @JvmStatic
        val instance: ZenvaDexHelper by lazy { ZenvaDexHelper() }

        // ---------------- LOG MARKERS ----------------
        private lateinit var logPrefix: String
        // All these markers are `lateinit` and are assigned only by `initStrings`, so they are set
        // before any logging method reads them.
        private lateinit var logSeparator: String
        private lateinit var logSuffix: String
        private lateinit var logPrefixCaller: String
        private lateinit var nullLabel: String
        private lateinit var logTag: String

        // ---------------- INIT ----------------
        init {
            initStrings()
        }

        // With `recursive` set to true, the nested call performs every assignment once and the
        // body then repeats them.
        fun initStrings(recursive: Boolean = false) {
            if (recursive) initStrings()
            logPrefix = ZenvaDexSync.decodeString("")
            logSeparator = ZenvaDexSync.decodeString("")
            logSuffix = ZenvaDexSync.decodeString("")
            logPrefixCaller = ZenvaDexSync.decodeString("")
            nullLabel = ZenvaDexSync.decodeString("")
            logTag = ZenvaDexSync.decodeString("")
        }
    }
}
