/*
 * Handles login and logout broadcasts without UI by passing them to the user agent. Each broadcast
 * starts a coroutine on the agent on Dispatchers.IO and waits for the platform to finish
 * initializing. It then branches on the intent action: login builds LoginParams from two string
 * extras and calls loginUser, logout calls performClientLogout, and any other action does nothing.
 * Results come back through a new AuthBroadcastUserAgentCallback. The companion fills the action
 * names and extra keys before any action can be compared.
 */
package com.netflix.mediaclient.service.user

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.GameAppContext

import app.agent.PlatformAwaiter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HeadlessAuthReceiver(private val agent: UserAgentImpl) : BroadcastReceiver() {
    companion object {
        private lateinit var contextNullMessage: String
        private lateinit var intentNullMessage: String
        private lateinit var logoutAction: String
        private lateinit var handleExtraKey: String
        private lateinit var loginAction: String
        private lateinit var passwordExtraKey: String
        private lateinit var illegalStateMessage: String
        private lateinit var contextCheckMessage: String
        private lateinit var logTag: String
        private lateinit var authFailedMessage: String

        /**
         * Sets decodeState before each of the two init calls. Both must finish before onReceive
         * compares actions, because reading an unset lateinit field throws.
         */
        init {
            StringDecodingContinuation.decodeState = 4524
            initReceiverStrings(
                arg = false
            )
            StringDecodingContinuation.decodeState = 4524
            initHeadlessLoginStrings(
                arg = false
            )
        }

        // Decodes the receiver's own strings
        @JvmStatic
        fun initReceiverStrings(
            arg: Boolean
        ) {
            if (arg) {
                initReceiverStrings(
                    arg = false
                )
            }
            contextNullMessage = StringDecodingContinuation.decodeString("")
            intentNullMessage = StringDecodingContinuation.decodeString("")
        }

        // Decodes the broadcast actions, extra keys and log strings
        @JvmStatic
        fun initHeadlessLoginStrings(
            arg: Boolean
        ) {
            if (arg) {
                initHeadlessLoginStrings(
                    arg = false
                )
            }
            logoutAction = StringDecodingContinuation.decodeString("")
            handleExtraKey = StringDecodingContinuation.decodeString("")
            loginAction = StringDecodingContinuation.decodeString("")
            logTag = StringDecodingContinuation.decodeString("")
            authFailedMessage = StringDecodingContinuation.decodeString("")
            illegalStateMessage = StringDecodingContinuation.decodeString("")
            contextCheckMessage = StringDecodingContinuation.decodeString("")
            passwordExtraKey = StringDecodingContinuation.decodeString("")
        }
    }

    /**
     * Returns as soon as the coroutine is launched; the login or logout runs later in the agent's
     * scope.
     */
    override fun onReceive(context: Context, intent: Intent) {
        agent.launch(Dispatchers.IO) {
            val gameAppContext = GameAppContext.getInstance(context)
            val platform = NetflixPlatformProvider.getOrCreateNetflixPlatform(gameAppContext)
            // Suspends until platform initialization ends; only a succeeded status lets the
            // broadcast go on.
            val status = PlatformAwaiter.awaitInitialization(platform)
            if (status.isSucceeded()) {
                val broadcastUserAgentCallback = AuthBroadcastUserAgentCallback(agent)
                val action = intent.action
                if (action != null) {
                    // The hash comparison is a quick pre-check, and equals decides. This branch is
                    // taken for every action except the logout action, and a null action skips
                    // both branches.
                    if (action.hashCode() != 1167507678 || !action.equals(logoutAction)) {
                        // An action that matches neither name falls through here with no work and
                        // no log.
                        if (action.hashCode() == -1347811979 && action.equals(loginAction)) {
                            // A missing extra makes !! throw NullPointerException inside the
                            // coroutine, so no login is attempted.
                            val stringExtra = intent.getStringExtra(handleExtraKey)!!
                            val stringExtra2 = intent.getStringExtra(passwordExtraKey)!!
                            // Only the handle and password come from the intent; the other seven
                            // arguments are constants.
                            LoginParams(
                                stringExtra,
                                stringExtra2,
                                null,
                                null,
                                false,
                                0,
                                null,
                                null,
                                2
                            ).also {
                                agent.loginUser(it, broadcastUserAgentCallback)
                            }
                        }
                    } else {
                        // Holds the agent's monitor while the logout runs, so it cannot interleave
                        // with other code synchronized on the same agent. The login branch takes
                        // no such lock.
                        synchronized(agent) {
                            agent.performClientLogout(UserAgent.LogoutReason.USER_LOGOUT, broadcastUserAgentCallback)
                        }
                    }
                }
            } else {
                // A platform that fails to initialize drops the broadcast and logs only this line.
                Log.error(logTag, authFailedMessage)
            }
        }
    }
}
