/*
 * Sets the player's handle and then brings the agent's profiles up to date before returning the
 * request's result. run first calls HandleSetter.setHandle and then suspends until refreshProfiles
 * reports back. If profileState still needs profile setup after that, it tells every listener on
 * the main thread that the current profile is ready. The outcome of the refresh is never
 * inspected, and the value returned is always the set-handle result.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import app.identity.HandleSetter
import app.account.AccountData

import kotlin.coroutines.resume

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

internal class SetHandleTask(private val agent: UserAgentImpl, private val handle: String) {
    companion object {
        private lateinit var illegalStateMessage: String
        private lateinit var nullCheckMessage: String
        private lateinit var profileReadyIllegalStateMessage: String

        /**
         * Sets decodeState before each of the three init calls, one for each step that run goes
         * through.
         */
        init {
            StringDecodingContinuation.decodeState = 4524
            initSetHandleStrings(
                arg = false
            )
            StringDecodingContinuation.decodeState = 4524
            initRefreshCallbackStrings(
                arg = false
            )
            StringDecodingContinuation.decodeState = 4524
            initProfileReadyStrings(
                arg = false
            )
        }

        // Decodes the strings of the set-handle step
        @JvmStatic
        fun initSetHandleStrings(
            arg: Boolean
        ) {
            if (arg) {
                initSetHandleStrings(
                    arg = false
                )
            }
            illegalStateMessage = StringDecodingContinuation.decodeString("")
        }

        // Decodes the strings of the profile refresh callback
        @JvmStatic
        fun initRefreshCallbackStrings(
            arg: Boolean
        ) {
            if (arg) {
                initRefreshCallbackStrings(
                    arg = false
                )
            }
            nullCheckMessage = StringDecodingContinuation.decodeString("")
        }

        // Decodes the strings of the listener notification step
        @JvmStatic
        fun initProfileReadyStrings(
            arg: Boolean
        ) {
            if (arg) {
                initProfileReadyStrings(
                    arg = false
                )
            }
            profileReadyIllegalStateMessage = StringDecodingContinuation.decodeString("")
        }
    }

    /**
     * The order matters: profiles are refreshed only after the handle request returns, and
     * profileState is checked only after the refresh has reported back.
     */
    suspend fun run(): SetHandleRequest.Result {
        val task = HandleSetter(
            agent,
            handle
        )
        // An exception here propagates out of run before any refresh starts.
        val result = task.setHandle()
        // Wait until the profiles have been refreshed
        suspendCancellableCoroutine<Unit> {
            // Resumes with Unit whatever data or status arrives, so a failed refresh still lets
            // run continue.
            val callback = object : RefreshAccountWorkflow.RefreshAccountCallback {
                override fun onAccountDataRefreshDone(accountData: AccountData?, status: Status) {
                    val continuation = it
                    // A continuation resumes only once, so a second call of this callback would
                    // make resume throw IllegalStateException.
                    continuation.resume(Unit)
                }
            }
            // If the coroutine is cancelled while it waits, run ends with CancellationException,
            // and a resume that arrives later is ignored.
            agent.refreshProfiles(callback)
        }
        if (agent.profileState.needsProfileSetup()) {
            // Listeners are called on Dispatchers.Main, and run resumes only after all of them
            // have returned.
            withContext(Dispatchers.Main, {
                for (listener in agent.listeners) {
                    listener.onCurrentProfileReadyToUse()
                }
            })
        }
        return result
    }
}
