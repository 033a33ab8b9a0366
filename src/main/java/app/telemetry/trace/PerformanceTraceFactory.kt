/*
 * Builds performance trace report events that carry a fixed trace name. It also hosts xorDecode,
 * the string decoder the telemetry classes use for their text.
 */
package app.telemetry.trace

import app.tracing.EventFactory
import com.netflix.cl.model.event.discrete.DataPerformanceTraceReported
import org.json.JSONObject

class PerformanceTraceFactory(private val traceName: String) : EventFactory<DataPerformanceTraceReported> {

    override fun createEvent(data: JSONObject, sessionId: Long?, uptime: Long): DataPerformanceTraceReported {
        // The constructor's trace name becomes the event's name; TraceRegistry passes the trace id
        // here.
        return DataPerformanceTraceReported(
            traceName,
            data,
            null,
            uptime,
        )
    }
    companion object {
        @JvmField
        var keyTable: CharArray? = null

        /**
         * Decodes a string against a key table that is built on first use.
         */
        @JvmStatic
        fun xorDecode(encoded: String): String {
            // The key table is built once and cached in the shared keyTable. Each entry is the
            // running state reduced modulo 63, so it lies in 0 to 62.
            val table = keyTable ?: run {
                val keys = CharArray(32767)
                var state = 3
                for (i in keys.indices) {
                    state = (state + (state xor i) + 13) % 63
                    keys[i] = state.toChar()
                }
                keyTable = keys
                keys
            }

            // XOR is its own inverse: same operation encrypts/decrypts
            val result = CharArray(encoded.length)
            val ciphertext = encoded.toCharArray()
            // Each output char is the input char XORed with the table entry at the same index,
            // added to a zeroed slot. Inputs longer than 32767 chars run past the table and throw.
            for (i in encoded.indices) {
                result[i] = result[i] + (ciphertext[i].code xor table[i].code)
            }

            return String(result)
        }

        init {
            initMessages(false)
        }

        private lateinit var nullCheckMessage: String
        fun initMessages(recurse: Boolean) {
            if (recurse) {
                initMessages(false)
            } else {
                nullCheckMessage = xorDecode("")
            }
        }
    }
}
