/*
 * Wraps a suspending status fetch so that a caller parked on a Continuation gets the result. The
 * continuation is resumed last, after logging and after AutoHandleManager.logFetchResult, so the
 * manager has recorded the result before the caller continues.
 */
package app.autohandle

import app.identity.FlagsFetcher
import app.identity.HandleStatusResult
import com.netflix.mediaclient.Log
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

// Fetches the handle status, logs it, reports it to AutoHandleManager and resumes the waiting caller.
internal class FlagsFetchAction(
    private val fetcher: FlagsFetcher,
    private val store: AutoHandleManager,
    private val profileGuid: String,
    private val continuation: Continuation<HandleStatusResult>,
) {
    suspend fun fetch() {
        val result = fetcher.fetchStatus()
        Log.a(logTag, "${resultLogPrefix}${result}")
        AutoHandleManager.logFetchResult(store, result, isManual = false, trigger = profileGuid)
        // If fetchStatus throws, the exception leaves fetch() before this point and the
        // continuation is not resumed here.
        continuation.resume(result)
    }

    companion object {
        private val resultLogPrefix =
            ProfileFlagsFetchAction.decodeString("")
        private val logTag =
            ProfileFlagsFetchAction.decodeString("")
    }
}
