/*
 * Runs the same fetch, log, report and resume sequence as FlagsFetchAction. Its companion also
 * holds decodeString, which the other classes here call to build their log tags, prefixes and
 * keys. The key table is built lazily on the first decodeString call and reused by every later
 * call.
 */
package app.autohandle

import app.identity.FlagsFetcher
import app.identity.HandleStatusResult
import com.netflix.mediaclient.Log
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

// Fetches the handle status, logs it, reports it to AutoHandleManager and resumes the waiting caller.
internal class ProfileFlagsFetchAction(
    private val fetcher: FlagsFetcher,
    private val store: AutoHandleManager,
    private val profileGuid: String,
    private val continuation: Continuation<HandleStatusResult>,
) {
    suspend fun fetch() {
        val result = fetcher.fetchStatus()
        Log.a(logTag, "${resultLogPrefix}${result}")
        AutoHandleManager.logFetchResult(store, result, isManual = false, trigger = profileGuid)
        continuation.resume(result)
    }
    companion object {
        var keyTable: CharArray? = null
        private val resultLogPrefix =
            decodeString("")
        private val logTag =
            decodeString("")

        fun decodeString(s1: String): String {
            // The table is built once, with 32767 entries. Each entry comes from the previous
            // value by v = (v + (v xor i) + 53) % 63, starting from 3, so every entry lies in
            // 0..62.
            if (keyTable == null) {
                val cArray = CharArray(Short.MAX_VALUE.toInt())
                keyTable = cArray
                var byteVal: Int = 3
                for (i in 0 until Short.MAX_VALUE.toInt()) {
                    byteVal = (byteVal + (byteVal xor i) + 53) % 63
                    cArray[i] = byteVal.toChar()
                }
            }
            val result = CharArray(s1.length)
            // Character j is XORed with key entry j, so the output has the input's length and
            // depends on position. Because XOR undoes itself, running the function twice gives
            // back the original string.
            for (j in 0 until s1.length) {
                val cipherChar = s1.toCharArray()[j]
                val keyChar = keyTable!![j]
                val decodedVal = (cipherChar.code xor keyChar.code).toChar()
                result[j] = decodedVal
            }
            return String(result)
        }
    }
}
