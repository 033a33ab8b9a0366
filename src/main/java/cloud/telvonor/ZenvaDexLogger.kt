/*
 * Builds ZenvaDex read and write telemetry events on the receiving side, with status received.
 * Each event carries the compressed string's length, the byte size after BlobUploadConfig.decode,
 * the game id, the type, the description, the name and a user id. The user id is the controller's
 * device id, or null when there is no client. The companion's decodeString XORs characters against
 * a cached key table and is also used by the top-level functions in ZenvaDexLoggerKt.
 */
package cloud.telvonor

import app.prirorex.BlobUploadConfig
import app.controller.CloudGameSessionController
import app.controller.DownloadAgent
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.mobile.ZenvaDexReadRequest
import com.netflix.cl.model.event.discrete.game.mobile.ZenvaDexWriteRequest
import com.netflix.cl.model.game.ZenvaDexReadType
import com.netflix.cl.model.game.ZenvaDexRequestStatus
import com.netflix.cl.model.game.ZenvaDexWriteType

class ZenvaDexLogger(client: CloudGameSessionController?) : ClientContext {

    /**
     * Stored as DownloadAgent, but getUserId casts it back to CloudGameSessionController.
     */
    val client: DownloadAgent? = client

    fun getUserId(): String? {
        val session = client
        if (session == null) {
            return null
        }
        return (session as CloudGameSessionController).getDeviceId()
    }

    /**
     * len is the character count of compressed and len2 is the byte count after
     * BlobUploadConfig.decode. len is null when compressed is null, and len2 is null whenever
     * decode returns null. For example, a 12-character string that decodes to 9 bytes gives len
     * 12.0 and len2 9.0.
     */
    fun logReadRequest(type: ZenvaDexReadType, desc: String?, name: String?, gameId: String, compressed: String?) {
        val len: Double?
        if (compressed != null) {
            len = compressed.length.toDouble()
            if ((scratchCounter xor 0x1a68) != 0) {
                while (true) {
                    val current = scratchCounter
                    val probe = current + 26
                    if (probe != 95) {
                        var next: Int
                        if (probe != 139) {
                            if (probe != 169) {
                                continue
                            }
                            next = current shr 68
                        } else {
                            next = scratchCounter % 65
                        }
                        while (true) {
                            scratchCounter = next
                            next = scratchCounter % 65
                        }
                    }
                    scratchCounter = ((current shr 31) xor 0xf75) % 101
                }
            }
        } else {
            len = null
        }

        val len2 = BlobUploadConfig.decode(compressed)?.size?.toDouble()
        // received marks the incoming side; the extension overloads in ZenvaDexLoggerKt log sent
        // instead.
        val status = ZenvaDexRequestStatus.received
        val request: ZenvaDexReadRequest = ZenvaDexReadRequest(name, len, gameId, len2, status, type, desc, getUserId())
        Logger.INSTANCE.logEvent(request)
    }

    /**
     * Same fields as logReadRequest, built into a write event instead of a read event.
     */
    fun logWriteRequest(type: ZenvaDexWriteType, desc: String?, name: String?, gameId: String, compressed: String?) {
        val len = compressed?.length?.toDouble()
        val len2 = BlobUploadConfig.decode(compressed)?.size?.toDouble()
        val status = ZenvaDexRequestStatus.received
        val userId = getUserId()
        val request: ZenvaDexWriteRequest = ZenvaDexWriteRequest(name, len, gameId, len2, status, type, desc, userId)
        Logger.INSTANCE.logEvent(request)
    }

    companion object {

        var typeParamName: String = ""

        var dataParamName: String = ""

        var writeTypeParamName: String = ""
        var decodeTable: CharArray? = null
        /**
         * Starts at 6760, which equals 0x1a68, so the xor check in logReadRequest gives zero and
         * its branch is skipped.
         */
        var scratchCounter = 6760

        @JvmStatic
        fun initStrings(z: Boolean) {
            if (z) {
                initStrings(false)
            }
            typeParamName = decodeString("")
            dataParamName = decodeString("")
            writeTypeParamName = decodeString("")
        }

        // XORs each character with a key table that is generated once.
        fun decodeString(s: String): String {
            var d = decodeTable
            // The table is built on the first call and cached in decodeTable. Input longer than
            // its 32767 entries would index past it.
            if (d == null) {
                val len = 0x7fff
                d = CharArray(len)
                var acc = 3
                for (i in 0 until len) {
                    acc = (acc + (acc xor i) + 44) % 63
                    d[i] = acc.toChar()
                }
                decodeTable = d
            }
            val result = CharArray(s.length)
            val encoded = s.toCharArray()
            for (i in encoded.indices) {
                // result starts zero-filled, so each output char is the input char XOR the key at
                // the same index.
                result[i] = result[i].plus(encoded[i].code.xor(d[i].code)).toChar()
            }
            return String(result)
        }

        /**
         * Assigns the companion strings when the companion loads.
         */
        init {
            initStrings(false)
        }

    }
}
