/*
 * Finishes a logout request. It clears the agent's login-in-progress flag, logs whether the
 * request succeeded, runs the agent's logout cleanup for the stored reason and reports completion
 * to an optional callback. Cleanup and the callback run after success and failure alike.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import app.account.sync.LogoutRequestCallback
import app.session.StatusCodes

class LogoutRequestCallbackImpl(private val agent: UserAgentImpl,
                                private val logoutReason: UserAgent.LogoutReason,
                                private val callback: UserAgentCallback?) :
    LogoutRequestCallback {
    companion object {
        private lateinit var logTag: String
        private lateinit var nonNullMessage: String
        private lateinit var logoutFailedMessage: String
        private lateinit var resultNullCheckMessage: String
        private lateinit var logoutSucceededMessage: String

        /**
         * Fills the log strings before onLogoutRequestDone can log with them.
         */
        init {
            StringDecodingContinuation.decodeState = 4524
            initLogoutCallbackStrings(
                arg = false
            )
        }

        // Decodes the strings this class logs with
        @JvmStatic
        fun initLogoutCallbackStrings(
            arg: Boolean
        ) {
            if (arg) {
                initLogoutCallbackStrings(
                    arg = false
                )
            }
            logTag = StringDecodingContinuation.decodeString("")
            resultNullCheckMessage = StringDecodingContinuation.decodeString("")
            logoutFailedMessage = StringDecodingContinuation.decodeString("")
            nonNullMessage = StringDecodingContinuation.decodeString("")
            logoutSucceededMessage = StringDecodingContinuation.decodeString("")
        }
    }

    override fun onLogoutRequestDone(message: String?, res: Status) {
        // Cleared before logging and cleanup, so the flag is already false when
        // performLogoutCleanup and the callback run.
        agent.loginInProgress.set(false)
        if (res.isSucceeded()) {
            Log.debug(
                /* tag = */ logTag,
                /* message = */ logoutSucceededMessage
            )
        } else {
            Log.error(
                /* tag = */ logTag,
                /* message = */ logoutFailedMessage
            )
        }
        // Also runs when the request failed, so the cleanup for logoutReason happens on every
        // outcome.
        agent.performLogoutCleanup(logoutReason)
        // The callback always receives StatusCodes.DEFAULT and a null message. res only decides
        // which line is logged, so the callback sees the same values on success and failure.
        val defaultStatus = StatusCodes.DEFAULT
        callback?.onLogoutComplete(
            defaultStatus,
            null
        )
    }
}
