/*
 * Implements a coroutine context element that logs each uncaught coroutine exception through
 * Log.c, so any scope built with it reports failures to the app log.
 */
package app.autohandle

import com.netflix.mediaclient.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

// Coroutine exception handler that logs uncaught exceptions.
class ExceptionLogger(
    key: CoroutineExceptionHandler.Key,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * Only the throwable's string form is logged, after the decoded prefix; the context argument
     * is not used.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.c(logTag, "${exceptionLogPrefix}${exception}")
    }

    companion object {
        private val exceptionLogPrefix =
            ProfileFlagsFetchAction.decodeString("")
        private val logTag =
            ProfileFlagsFetchAction.decodeString("")
    }
}
