/*
 * Turns PlayerEventEntry records into PlayerEvent values and hands SessionEvents off in the
 * background. The static toPlayerEvent matches the entry's type against SessionEvents and
 * ErrorEvents and fills only the fields that branch reads, leaving the rest null. Each instance
 * builds one SessionDetails at construction. All decodeLiteral calls share one lazily built
 * character table.
 */
package app.session

import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent

import app.graphql.PlayerEventEntry
import app.graphql.SessionDetails
import app.graphql.model.ErrorEvents
import app.graphql.model.MediaEvents
import app.graphql.model.SessionEvents
import app.graphql.model.StateEvents

import app.tracking.SessionEvent

import app.format.FormatterDefaults
import app.format.OptionalFormatter

import app.event.ErrorReport
import app.event.MediaSource
import app.event.PlayerEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlayerEventMapper (
    val userAgent: UserAgent,
    sessionId: String,
    deviceId: String?,
) {

    companion object {

        // Starts at 2508 (0x9CC) and is only changed inside the branch it guards, so that branch never runs.
        @JvmField
        var guard = 2508

        /**
         * Filled on the first decodeLiteral call and reused by every later call.
         */
        lateinit var decodeTable: CharArray

        // XORs each character with a generated table that is built on first use.
        @JvmStatic
        fun decodeLiteral(data: String): String {
            if (!::decodeTable.isInitialized) {
                // The table has 32767 entries, so data longer than that runs past it and throws
                // ArrayIndexOutOfBoundsException.
                decodeTable = CharArray(Short.MAX_VALUE.toInt())
                var key = 3
                var t = 0
                while (true) {
                    if (t < decodeTable.size) {
                        // Each entry depends on the previous key and its index, and the % 63 keeps
                        // every entry in 0..62.
                        key = (key + (key xor t) + 114) % 63
                        decodeTable[t] = key.toChar()
                    } else break
                    t++
                }
            }
            val endResult = CharArray(data.length)
            val chars = data.toCharArray()
            // endResult starts as zero chars, so each output char is the input char XORed with the
            // table entry at the same index.
            for (i in data.indices) endResult[i] = (endResult[i].code + (chars[i].code xor decodeTable[i].code)).toChar()
            return String(endResult)
        }

        @JvmStatic
        fun toPlayerEvent(mapper: PlayerEventMapper, entry: PlayerEventEntry): PlayerEvent {
            var status: OptionalFormatter = FormatterDefaults.DEFAULT
            var message: String? = null
            var state: String? = null
            var mediaSource: MediaSource? = null
            var error: ErrorReport? = null
            var position: Double? = null

            // entry.type is compared with each enum's name, so a type string must match that name
            // exactly.
            when (entry.type) {
                SessionEvents.untyped().name -> {
                    message = entry.payload?.info?.text
                    position = entry.payload?.position
                    val detail = entry.payload?.detail
                    if (detail != null) {
                        // Detail kinds other than StateEvents and MediaEvents leave state and
                        // mediaSource null, and status stays DEFAULT.
                        when (detail.kind) {
                            StateEvents.untyped().name -> state = detail.info?.value

                            MediaEvents.untyped().name -> {
                                val mediaRef = detail.media?.mediaRef
                                var id: String? = null
                                if (mediaRef != null) {
                                    id = mediaRef.id
                                    if ((guard xor 0x9CC) != 0) {
                                        while (guard + 130 != 6) {}
                                        while (true) {
                                            guard = guard * 46 xor 0x10D2
                                        }
                                    }
                                }
                                // A MediaSource is built even without a mediaRef; its id is then
                                // null while url may still be set.
                                mediaSource = MediaSource(
                                    id = id,
                                    url = detail.media?.urls?.url
                                )
                            }
                        }
                    }
                }

                ErrorEvents.untyped().name -> {
                    // Throws NullPointerException when an ErrorEvents entry has no extra.
                    val extra = entry.extra!!
                    error = ErrorReport(
                        id = extra.ref.id,
                        text = extra.label?.text
                    )
                }

                else -> status = FormatterDefaults.UNRECOGNIZED
            }

            return PlayerEvent(status, message, state, mediaSource, error, position)
        }
    }

    /**
     * getGamePlaySessionId is read once, at construction.
     */
    val session = SessionDetails(
        id = sessionId,
        device = deviceId,
        gameSession = NetflixPlatformProvider.getGamePlaySessionId()
    )

    fun launchInBackground(event: SessionEvent) {
        // Each call starts its own coroutine on the IO dispatcher, so the caller returns at once
        // and separate events are not ordered relative to each other.
        CoroutineScope(Dispatchers.IO).launch {
            sendPlayerEvent(event)
        }
    }
}
