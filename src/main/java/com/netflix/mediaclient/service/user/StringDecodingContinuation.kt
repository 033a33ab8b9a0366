/*
 * Bridges a store-read callback into a coroutine: onSsoStoreRead resumes the wrapped Continuation
 * with the blob, which may be null. The companion also holds decodeString, which the other
 * classes' companions call to fill their key and message fields, and the mutable decodeState that
 * the function may step through.
 */
package com.netflix.mediaclient.service.user

import app.config3.SsoStoreCallback
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import kotlin.coroutines.Continuation

class StringDecodingContinuation(
    private val continuation: Continuation<NgpStoreApi.NgpSsoStoreBlob?>
) : SsoStoreCallback {

    /**
     * A Continuation may be resumed only once; a second read result delivered to the same instance
     * throws IllegalStateException.
     */
    override fun onSsoStoreRead(blob: NgpStoreApi.NgpSsoStoreBlob?) {
        continuation.resumeWith(Result.success(blob))
    }

    companion object {
        /**
         * Filled by the first decodeString call and reused by every later call.
         */
        var decodeTable: CharArray? = null
        @JvmField
        var decodeState: Int = 0

        init {
            decodeState = 4524
        }

        /**
         * Output has the same length as the input. Each char is XORed with the table entry at the
         * same index, so inputs must be at most 32767 chars long.
         */
        @JvmStatic
        fun decodeString(encoded: String): String {
            // The key table is built once and shared by all calls.
            if (decodeTable == null) {
                val table = CharArray(32767)
                var s = 3
                for (i in 0 until 32767) {
                    // The sum is non-negative, so the modulo keeps every table entry in 0 to 62.
                    s = (s + (i xor s) + 115) % 63
                    table[i] = s.toChar()
                }
                decodeTable = table
            }
            val result = CharArray(encoded.length)
            val encodedChars = encoded.toCharArray()
            var i = 0
            while (i < encoded.length) {
                // result[i] starts as char zero, so the addition stores exactly the XOR value.
                result[i] = (result[i].toInt() + (encodedChars[i].toInt() xor decodeTable!![i].toInt())).toChar()
                i++
                if ((decodeState xor 4524) != 0) {
                    while (true) {
                        decodeState = when (decodeState + 65) {
                            35 -> decode35(decodeState)
                            132 -> decode132(decodeState)
                            286 -> decode286(decodeState)
                            else -> continue
                        }
                        break
                    }
                }
            }
            return String(result)
        }

        private fun decode35(state: Int): Int {
            return (state shr 38) xor 0x770
        }

        private fun decode132(state: Int): Int {
            return decode286(reduce132(state))
        }

        private fun decode286(state: Int): Int {
            return decode35(state * 51 * 71)
        }

        private fun reduce132(state: Int): Int {
            return state % 26 + state
        }
    }
}
