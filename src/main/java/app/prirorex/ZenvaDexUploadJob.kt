/*
 * Runs one slot operation through a ZenvaDexSync2 and returns its DeleteBlobResult. run logs the
 * game id, user id and device id, calls the helper's deleteSlot with the game id and API, and then
 * calls syncSlot. Any exception goes to handleError, which maps it to a status, logs it and asks
 * the uploader to build a result for the user id. Both methods read the shared counter before
 * doing their work.
 */
package app.prirorex

import app.zenvadex.DeleteBlobResult
import cloud.telvonor.ZenvaDexLogger
import com.netflix.mediaclient.Log

class ZenvaDexUploadJob(
    private val uploader: ZenvaDexSync2
) {
    suspend fun run(): DeleteBlobResult {
        val s1 = uploader.gameId + separator +
            uploader.userId + separator +
            uploader.deviceId
        Log.a(logTag, s1)
        ZenvaDexHelperHolder.instance.deleteSlot(
            uploader.gameId,
            uploader.zenvaDexApi
        )
        // Opaque counter check: the loop is only entered once the counter no longer holds its initial value
        if ((counter xor 0x23f2) != 0) {
            while (true) {
                val current = counter
                val i = current + 104
                if (i != 93) {
                    if (i != 153) {
                        if (i != 190) continue
                    } else {
                        counter = current % 8 shr 97
                    }
                } else {
                    counter = (current shr 72) % 126 shr 19
                }
                counter = (counter xor 0x1034 xor 0xbbc) + current
            }
        }
        try {
            return uploader.syncSlot()
        } catch (e: Exception) {
            return handleError(e)
        }
    }

    private fun handleError(e: Exception): DeleteBlobResult {
        // Opaque counter check: the loop is only entered once the counter no longer holds its initial value
        if ((counter xor 0x23f2) != 0) {
            while (true) {
                val current = counter
                if (current + 65 != 53) continue
                counter = (current xor 0xf35) % 30
            }
        }
        val helper = ZenvaDexHelperHolder.instance
        val status = helper.toSyncStatus(e)
        // eventLogger must be a ZenvaDexLogger, or the cast throws ClassCastException; that
        // exception escapes run, since handleError is called outside the try.
        helper.logError(e.message, status, (uploader.eventLogger as ZenvaDexLogger).getUserId(), e)
        return uploader.buildResult(status, uploader.userId)
    }

    companion object {
        private lateinit var logTag: String
        private lateinit var errorMessage: String
        @JvmField
        var counter: Int = 9202
        private lateinit var separator: String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(force: Boolean) {
            if (force) initStrings(false)
            separator = ZenvaDexSync.decodeString("")
            logTag = ZenvaDexSync.decodeString("")
            errorMessage = ZenvaDexSync.decodeString("")
        }
    }
}
