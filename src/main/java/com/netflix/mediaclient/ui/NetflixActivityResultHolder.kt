package com.netflix.mediaclient.ui

import kotlinx.coroutines.CompletableDeferred
import java.util.concurrent.ConcurrentHashMap

/** Lets a flow wait until the Netflix activity it opened with a session key finishes. */
object NetflixActivityResultHolder {
    private val pending = ConcurrentHashMap<String, CompletableDeferred<NetflixActivityResult>>()

    /** Runs [start] with [sessionKey] and suspends until the activity holding that key reports its result. */
    suspend fun waitForNetflixActivityResult(sessionKey: String, start: (String) -> Unit): NetflixActivityResult {
        val deferred = CompletableDeferred<NetflixActivityResult>()
        pending[sessionKey] = deferred
        try {
            start(sessionKey)
            return deferred.await()
        } finally {
            pending.remove(sessionKey, deferred)
        }
    }

    /** Hands [result] to the flow waiting on [sessionKey], if any. */
    @JvmStatic
    fun notifyResult(sessionKey: String, result: NetflixActivityResult) {
        pending.remove(sessionKey)?.complete(result)
    }
}
