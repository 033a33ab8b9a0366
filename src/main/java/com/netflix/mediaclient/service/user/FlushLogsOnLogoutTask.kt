/*
 * Reinitializes the periodic sync service held in the agent's lazy player value. Any failure is
 * logged and not passed on to the caller.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.Log
import app.netcache.PeriodicSyncService

internal class FlushLogsOnLogoutTask(private val agent: UserAgentImpl) {
    companion object {
        private lateinit var logTag: String
        private lateinit var errorMessage: String
        private lateinit var illegalStateMessage: String

        /**
         * Fills logTag and errorMessage before run can log with them.
         */
        init {
            StringDecodingContinuation.decodeState = 4524
            initFlushLogsStrings(
                arg = false
            )
        }

        // Decodes the strings this class logs with
        @JvmStatic
        fun initFlushLogsStrings(
            arg: Boolean
        ) {
            if (arg) {
                initFlushLogsStrings(
                    arg = false
                )
            }
            logTag = StringDecodingContinuation.decodeString("")
            errorMessage = StringDecodingContinuation.decodeString("")
            illegalStateMessage = StringDecodingContinuation.decodeString("")
        }
    }

    suspend fun run() {
        try {
            // Reading value creates the lazy object on first access. The cast below throws
            // ClassCastException if that object is not a PeriodicSyncService, and the catch logs
            // it.
            val flusher = agent.playerAgentLazy.value
            val syncService = flusher
            val periodicService = syncService as PeriodicSyncService
            periodicService.reinitialize()
        } catch (e: Throwable) {
            // Every Throwable is caught here, so run returns normally whether or not reinitialize
            // succeeded.
            Log.exception(
                /* tag = */ logTag,
                /* throwable = */ e,
                /* message = */ errorMessage
            )
        }
    }
}
