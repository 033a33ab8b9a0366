package app.identity

import app.autohandle.SuggestHandleErrorCode
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent

// Asks the server for a suggested handle (through CurrentHandleFetcher's request) and maps the answer.
class FlagsFetcher(
    private val userAgent: UserAgent,
    private val isManual: Boolean,
    private val sessionId: String,
) {
    suspend fun fetchStatus(): HandleStatusResult {
        Log.debug(StringTableContinuation.decryptString(""), StringTableContinuation.decryptString("") + sessionId + isManual)
        val result = CurrentHandleFetcher(userAgent).fetchCurrentHandle()
        val error = result.error
        if (error == null) {
            return HandleStatusResult(SuggestHandleErrorCode.SUCCESS, result.data)
        }
        val status = when (error.code) {
            -3 -> SuggestHandleErrorCode.NO_PROFILE
            -7 -> SuggestHandleErrorCode.NETWORK_ERROR
            else -> SuggestHandleErrorCode.UNKNOWN
        }
        return HandleStatusResult(status, errorDescription = error.message)
    }
}
