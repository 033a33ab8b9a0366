/*
 * Reports a finished password login to the caller's callback through the agent's main handler.
 * When a login succeeds and a current profile is already set, it also notifies the agent's
 * listeners of the user status.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status

class LoginWorkflowCallback(private val agent: UserAgentImpl, private val callback: UserAgentCallback?) : PasswordLoginCallback {
    override fun onPasswordLoginComplete(status: Status) {
        Log.debug(logTag, "$statusLogPrefix$status")
        // Runs for every outcome, failed ones included. It passes the user that profileState holds
        // at this moment, and passes a null callback on as it is.
        UserProfileHelper.notifyLoginComplete(
            agent.mainHandler,
            status,
            agent.profileState.user,
            callback
        )
        // Both conditions are needed: a successful login that has not yet set a current profile
        // notifies no listener.
        if (status.isSucceeded() && agent.profileState.currentProfile != null) {
            UserStatusNotifier.notifyListeners(agent.mainHandler, agent.listeners)
        }
    }

    companion object {
        private lateinit var nullCheckMessage: String
        private lateinit var statusLogPrefix: String
        private lateinit var logTag: String

        init {
            StringDecodingContinuation.decodeState = 4524
            initLoginCallbackStrings(
                arg = false
            )
        }

        // Decodes the strings this class logs with
        @JvmStatic
        fun initLoginCallbackStrings(
            arg: Boolean
        ) {
            if (arg) {
                initLoginCallbackStrings(
                    arg = false
                )
            }
            statusLogPrefix = StringDecodingContinuation.decodeString("")
            logTag = StringDecodingContinuation.decodeString("")
            nullCheckMessage = StringDecodingContinuation.decodeString("")
        }
    }
}
