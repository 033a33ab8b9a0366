/*
 * Extension functions on ClientContext that log ZenvaDex read and write events. Each one casts its
 * receiver to ZenvaDexLogger, so any other ClientContext throws ClassCastException. The byte-array
 * overloads log the sent side, measuring the length of the encoded string and the raw byte size,
 * and use gameIdName as the game id. The string overloads forward to the logger's received
 * methods. The conflict variants map KEEP_REMOTE to resolveSlotRemote and every other resolution
 * to resolveSlotLocal. The top-level strings are filled when this file's class loads.
 */
package cloud.telvonor

import app.prirorex.BlobUploadConfig
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.mobile.ZenvaDexReadRequest
import com.netflix.cl.model.event.discrete.game.mobile.ZenvaDexWriteRequest
import com.netflix.cl.model.game.ZenvaDexReadType
import com.netflix.cl.model.game.ZenvaDexRequestStatus
import com.netflix.cl.model.game.ZenvaDexWriteType
import com.netflix.games.storage.blobs.ConflictResolution

lateinit var typeParamName: String
lateinit var readUnsupportedMsg: String
lateinit var resolutionParamName: String
lateinit var unsupportedMsg: String
lateinit var writeResolutionUnsupportedMsg: String
lateinit var resolutionUnsupportedMsg: String
lateinit var writeBytesUnsupportedMsg: String
lateinit var writeUnsupportedMsg: String
lateinit var gameIdName: String
/**
 * Starts at 9599, above 9598, so the branch in the byte-array logReadRequest is skipped.
 */
var scratchIndex: Int = 9599
lateinit var writeTypeParamName: String
lateinit var dataParamName: String

// Fills the strings above when this file's class is first loaded.
private val stringsLoaded: Unit = run {
    ZenvaDexLogger.scratchCounter = 6760
    initStrings(false)
}

fun initStrings(z: Boolean) {
    if (z) {
        initStrings(false)
    }
    typeParamName = ZenvaDexLogger.decodeString("")
    readUnsupportedMsg = ZenvaDexLogger.decodeString("")
    resolutionParamName = ZenvaDexLogger.decodeString("")
    unsupportedMsg = ZenvaDexLogger.decodeString("")
    writeResolutionUnsupportedMsg = ZenvaDexLogger.decodeString("")
    resolutionUnsupportedMsg = ZenvaDexLogger.decodeString("")
    writeBytesUnsupportedMsg = ZenvaDexLogger.decodeString("")
    writeUnsupportedMsg = ZenvaDexLogger.decodeString("")
    gameIdName = ZenvaDexLogger.decodeString("")
    writeTypeParamName = ZenvaDexLogger.decodeString("")
    dataParamName = ZenvaDexLogger.decodeString("")
}

/**
 * Sent-side read event: len is the length of the BlobUploadConfig.encode result and size is the
 * raw byte count. Both are null when data is null and encode returns null. For example, 9 bytes
 * that encode to 12 chars give len 12.0 and size 9.0.
 */
fun ClientContext.logReadRequest(type: ZenvaDexReadType, desc: String? = null, name: String? = null, data: ByteArray? = null) {
    val logger = this as ZenvaDexLogger
    val encoded = BlobUploadConfig.encode(data)
    val len: Double?
    if (encoded != null) {
        len = encoded.length.toDouble()
        if (scratchIndex <= 9598) {
            var seed: Int
            do {
                seed = scratchIndex
            } while (seed + 78 != 11)
            while (true) {
                scratchIndex = (scratchIndex xor 0x79e) + seed
            }
        }
    } else {
        len = null
    }

    // Sent events use the decoded gameIdName rather than a caller-supplied id.
    val gameId = gameIdName
    val size = data?.size?.toDouble()
    val status = ZenvaDexRequestStatus.sent
    val userId = logger.getUserId()
    val request: ZenvaDexReadRequest = ZenvaDexReadRequest(name, len, gameId, size, status, type, desc, userId)
    Logger.INSTANCE.logEvent(request)
}

fun ClientContext.logReadRequest(type: ZenvaDexReadType, desc: String? = null, name: String? = null, gameId: String, compressed: String? = null) {
    (this as ZenvaDexLogger).logReadRequest(type, desc, name, gameId, compressed)
}

/**
 * The call below has no gameId, so it resolves to the byte-array logWriteRequest extension with
 * data left null. The event is therefore sent with null len and size.
 */
fun ClientContext.logConflictRequest(resolution: ConflictResolution, desc: String? = null, name: String? = null) {
    val logger = this as ZenvaDexLogger
    var writeType = ZenvaDexWriteType.resolveSlotLocal
    if (resolution === ConflictResolution.KEEP_REMOTE) {
        writeType = ZenvaDexWriteType.resolveSlotRemote
    }

    logger.logWriteRequest(writeType, desc, name)
}

/**
 * Passing gameId and compressed selects the member logWriteRequest, so this logs the received
 * side.
 */
fun ClientContext.logResult(resolution: ConflictResolution, desc: String? = null, name: String? = null, gameId: String, compressed: String? = null) {
    val logger = this as ZenvaDexLogger
    var writeType = ZenvaDexWriteType.resolveSlotLocal
    if (resolution === ConflictResolution.KEEP_REMOTE) {
        writeType = ZenvaDexWriteType.resolveSlotRemote
    }

    logger.logWriteRequest(writeType, desc, name, gameId, compressed)
}

/**
 * Write counterpart of the byte-array logReadRequest, with the same len, size and gameIdName
 * rules.
 */
fun ClientContext.logWriteRequest(type: ZenvaDexWriteType, desc: String? = null, name: String?, data: ByteArray? = null) {
    val logger = this as ZenvaDexLogger
    val len = BlobUploadConfig.encode(data)?.length?.toDouble()
    val gameId = gameIdName
    val size = data?.size?.toDouble()
    val status = ZenvaDexRequestStatus.sent
    val userId = logger.getUserId()
    val request: ZenvaDexWriteRequest = ZenvaDexWriteRequest(name, len, gameId, size, status, type, desc, userId)
    Logger.INSTANCE.logEvent(request)
}

/**
 * Forwards to the member method, giving a received write event.
 */
fun ClientContext.logWriteRequest(type: ZenvaDexWriteType, desc: String? = null, name: String?, gameId: String, compressed: String? = null) {
    (this as ZenvaDexLogger).logWriteRequest(type, desc, name, gameId, compressed)
}
