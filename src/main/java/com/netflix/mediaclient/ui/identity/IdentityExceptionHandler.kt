/*
 * Logs each uncaught exception from a coroutine launched with this element as an error, taking the
 * tag and message from NetflixFragment.decodeString. The exception is not rethrown.
 */
package com.netflix.mediaclient.ui.identity

import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class IdentityExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        val logTag =
            NetflixFragment.decodeString("")
        val failureMessage =
            NetflixFragment.decodeString("")
        Log.errorFormat(logTag, failureMessage, exception)
    }
}
