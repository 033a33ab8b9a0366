/*
 * Handles the results of login, profile change, profile refresh and logout requests started from a
 * broadcast. Only a finished login does more than log: it selects a profile on the agent. The
 * companion fills the log strings through StringDecodingContinuation, so every callback can read
 * them.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status

import java.util.NoSuchElementException

/**
 * Holds the agent so a finished login can select a profile on it; HeadlessAuthReceiver creates a
 * new one for each broadcast it acts on.
 */
class AuthBroadcastUserAgentCallback(private val agent: UserAgentImpl) : UserAgentCallback {
    /**
     * Runs whatever status holds, so a profile is chosen and selected after a failed login as
     * well.
     */
    override fun onLoginComplete(status: Status, userId: String?, name: String?) {
        Log.debug(logTag, loginCompleteMessage)
        val profiles = agent.getAllProfiles()
        // The first profile that is not a kids profile
        val profile = if (profiles != null) {
            // Example: profiles [kids, adult A, adult B] select A. A list of only kids profiles,
            // or an empty list, throws instead of selecting.
            profiles.firstOrNull { !it.isKidsProfile }
                ?: throw NoSuchElementException(noMatchingProfileMessage)
        } else {
            // A null list is not treated as an error; selection still goes ahead, with a null
            // guid.
            null
        }
        agent.selectProfile(
            profile?.profileGuid,
            null,
            null
        )
    }

    override fun onProfileChangeComplete(
        status: Status,
        userId: String?,
        name: String?,
        localizedMessage: String?
    ) {
        Log.debug(logTag, profileChangeMessage)
    }

    fun onRefreshProfilesComplete(status: Status) {
        Log.debug(logTag, refreshProfilesMessage)
    }

    override fun onLogoutComplete(status: Status, message: String?) {
        Log.debug(logTag, logoutCompleteMessage)
    }

    companion object {
        private lateinit var nullCheckMessage: String
        private lateinit var noMatchingProfileMessage: String
        private lateinit var logoutCompleteMessage: String
        private lateinit var logTag: String
        private lateinit var loginCompleteMessage: String
        private lateinit var refreshProfilesMessage: String
        private lateinit var profileChangeMessage: String

        /**
         * Sets decodeState and then fills every lateinit field; a callback that logs before this
         * has run would throw UninitializedPropertyAccessException.
         */
        init {
            StringDecodingContinuation.decodeState = 4524
            initAuthCallbackStrings(
                arg = false
            )
        }

        // Decodes the strings this class logs with
        @JvmStatic
        fun initAuthCallbackStrings(
            arg: Boolean
        ) {
            // With true, the method first runs itself with false and then assigns every field a
            // second time.
            if (arg) {
                initAuthCallbackStrings(
                    arg = false
                )
            }
            nullCheckMessage = StringDecodingContinuation.decodeString("")
            loginCompleteMessage = StringDecodingContinuation.decodeString("")
            noMatchingProfileMessage = StringDecodingContinuation.decodeString("")
            profileChangeMessage = StringDecodingContinuation.decodeString("")
            refreshProfilesMessage = StringDecodingContinuation.decodeString("")
            logoutCompleteMessage = StringDecodingContinuation.decodeString("")
            logTag = StringDecodingContinuation.decodeString("")
        }
    }
}
