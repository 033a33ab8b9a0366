/*
 * Performs the login mutation for a LoginRequest and routes the response or the failure back to
 * it. The file also hosts decodeString, which the other classes here call to produce their log
 * tags and messages. run hands any GraphQL errors to reportErrors and then always passes the login
 * result, which may be null, to handleResponse. An ApolloException instead ends in notifyFailure.
 */
package app.account.sync

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import app.session.ErrorStatus

class FetchStatusCoroutine(private val loginRequest: LoginRequest) {

    suspend fun run() {
        try {
            val result = loginRequest.repository.executeMutation(loginRequest.request)
            // Errors are reported before handling, and handling still runs with whatever partial
            // data came back.
            if (result.hasErrors()) {
                LoginRequest.reportErrors(loginRequest, result)
            }
            LoginRequest.handleResponse(loginRequest, result.data?.loginResult)
        } catch (e: ApolloException) {
            val defStatus = StatusCode.STATUS_FETCH_FAILED
            val status = if (e is ApolloNetworkException) {
                StatusCode.STATUS_FETCH_NETWORK_ERROR
            } else {
                defStatus
            }
            Log.w(
                logTag,
                "$messagePrefix${e.localizedMessage}"
            )
            loginRequest.notifyFailure(ErrorStatus(status))
        }
    }
    companion object {
        @JvmField
        var keyTable: CharArray? = null
        private var logTag: String = ""
        private var messagePrefix: String = ""

        // XORs each char with a generated table that is built on first use
        @JvmStatic
        fun decodeString(s: String): String {
            // The table is built once, on the first call, and then reused. keyTable is public, so
            // a value assigned elsewhere is used as it stands. Each key is a non-negative sum
            // taken mod 63, so every entry lies in 0..62.
            if (keyTable == null) {
                val table = CharArray(32767)
                keyTable = table
                var key = 3
                for (i in 0 until 32767) {
                    key = (key + (key xor i) + 7) % 63
                    table[i] = key.toChar()
                }
            }
            val table = keyTable!!
            val result = CharArray(s.length)
            val chars = s.toCharArray()
            // The output has the same length as the input, and each character uses the table entry
            // at its own index. An input longer than 32767 characters would therefore index past
            // the end of the table.
            for (i in 0 until s.length) {
                result[i] = (chars[i].code xor table[i].code).toChar()
            }
            return String(result)
        }

        fun initStrings(debug: Boolean) {
            if (debug) {
                initStrings(false)
            }
            logTag = decodeString("")
            messagePrefix = decodeString("")
        }

        init {
            initStrings(false)
        }
    }
}
