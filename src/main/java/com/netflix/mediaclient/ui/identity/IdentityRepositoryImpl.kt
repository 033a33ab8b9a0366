/*
 * Turns the platform's callback-based UserAgent readiness into suspending and callback APIs for
 * player handles: checking availability, setting a handle, fetching or reusing a suggested handle,
 * listing profiles and tracking the suggestion tooltip. Each call first registers an
 * AgentReadyListener for UserAgent. Its onReady does the work, on Dispatchers.IO for the
 * suspending methods, and its onFailed logs and reports an error value. The suspending methods
 * bridge through suspendCoroutine: they resume with the agent's result, or with an ERROR/UNKNOWN
 * result when readiness fails or the IO coroutine ends with an exception. The auto-handle manager
 * is looked up again through findAutoHandleAgent each time it is needed.
 */
package com.netflix.mediaclient.ui.identity

import com.netflix.mediaclient.ui.NetflixFragment
import app.autohandle.AutoHandleManager
import app.autohandle.HandleStatus
import app.autohandle.SuggestHandleErrorCode
import app.identity.HandleAvailabilityChecker
import app.identity.HandleStatusResult
import app.agent.StartupAgent
import app.session.StatusCodes
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.playeridentity.AutoHandleAgent
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Keeps no agent references between calls; the only state is currentProfile, which getProfilesList
 * writes.
 */
internal class IdentityRepositoryImpl : IdentityRepository {

    /**
     * Last profile that UserAgent reported as current in getProfilesList. It stays null until that
     * method's onReady runs and is read only as the fallback in its null-array branch.
     */
    private var currentProfile: UserProfile? = null

    /**
     * Resumes with the checker's result, or with Result(ERROR, null) when UserAgent fails to
     * become ready or the lookup coroutine ends with an exception.
     */
    override suspend fun checkHandleAvailability(handle: String): CheckHandleAvailabilityRequest.Result =
        suspendCoroutine { continuation ->
            NetflixPlatformProvider.registerAgentReadyListener(
                UserAgent::class.java,
                object : AgentReadyListener<UserAgent> {
                    override fun onReady(agent: UserAgent) {
                        val internalAgent = HandleAvailabilityChecker(agent, handle)
                        // The fresh scope has no parent job, so nothing outside cancels this work.
                        // IdentityExceptionHandler logs an uncaught exception instead of passing
                        // it to the thread's default handler.
                        CoroutineScope(Dispatchers.IO).launch(
                            IdentityExceptionHandler(CoroutineExceptionHandler.Key)
                        ) {
                            val result = internalAgent.checkAvailability()
                            val messagePrefix =
                                NetflixFragment.decodeString("")
                            val messageSeparator =
                                NetflixFragment.decodeString("")
                            // The debug line is the prefix, then the handle, then the separator,
                            // then the result's string form.
                            val message = StringBuilder(messagePrefix).append(handle).append(messageSeparator).append(result).toString()
                            val logTag =
                                NetflixFragment.decodeString("")
                            Log.debug(logTag, message)
                            // suspendCoroutine supplies an intercepted continuation, so the
                            // suspended caller resumes on its own dispatcher, not on IO.
                            continuation.resume(result)
                        }.invokeOnCompletion { if (it != null) continuation.resume(CheckHandleAvailabilityRequest.Result(HandleStatus.ERROR, null)) }
                    }

                    override fun onFailed() {
                        val logTag =
                            NetflixFragment.decodeString("")
                        val failureMessage =
                            NetflixFragment.decodeString("")
                        Log.error(logTag, failureMessage)
                        // On readiness failure the caller gets ERROR with no further data.
                        continuation.resume(CheckHandleAvailabilityRequest.Result(HandleStatus.ERROR, null))
                    }
                })
        }

    companion object {
        const val TAG = ""

        /**
         * Looks up the agent registered under a decoded name, casts it to StartupAgent and returns
         * its agentSyncer. It yields null when the platform, registry, entry or syncer is absent.
         * An entry of another type makes the cast throw.
         */
        fun findAutoHandleAgent(): AutoHandleManager? {
            val netflixPlatform = NetflixPlatformProvider.getNetflixPlatform()
            val agent = netflixPlatform?.agentRegistry?.agentsByName?.get(
                NetflixFragment.decodeString("")
            )
            val startupAgent = agent as StartupAgent?
            return startupAgent?.agentSyncer
        }
    }

    /**
     * Always resumes with a non-null HandleStatusResult: the manager's suggestion, or UNKNOWN when
     * no manager is found, the manager returns null, readiness fails or the coroutine ends with an
     * exception.
     */
    override suspend fun fetchSuggestedHandle(): HandleStatusResult =
        suspendCoroutine { continuation ->
            NetflixPlatformProvider.registerAgentReadyListener(
                UserAgent::class.java,
                object : AgentReadyListener<UserAgent> {
                    override fun onReady(agent: UserAgent) {
                        CoroutineScope(Dispatchers.IO).launch(
                            IdentityExceptionHandler(CoroutineExceptionHandler.Key)
                        ) {
                            // The UserAgent passed to onReady is not used here; readiness only
                            // gates the manager lookup.
                            val autoHandleAgent: AutoHandleAgent? = findAutoHandleAgent()
                            val result = autoHandleAgent?.fetchSuggestedHandle()
                            continuation.resume(result ?: HandleStatusResult(SuggestHandleErrorCode.UNKNOWN))
                        }.invokeOnCompletion { if (it != null) continuation.resume(HandleStatusResult(SuggestHandleErrorCode.UNKNOWN)) }
                    }

                    override fun onFailed() {
                        val logTag =
                            NetflixFragment.decodeString("")
                        val failureMessage =
                            NetflixFragment.decodeString("")
                        Log.error(logTag, failureMessage)
                        continuation.resume(HandleStatusResult(SuggestHandleErrorCode.UNKNOWN))
                    }
                })
        }

    /**
     * Unlike the other queries this one is not suspending; the callback runs from onReady or
     * onFailed, on whichever thread the listener is called.
     */
    override fun getProfilesList(callback: (Status, List<UserProfile>, UserProfile?) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(
            UserAgent::class.java,
            object : AgentReadyListener<UserAgent> {
                override fun onReady(agent: UserAgent) {
                    val profilesArray = agent.getAllProfiles()
                    val profilesList = profilesArray?.toList()
                    // The current profile is cached before branching so the null-array branch can
                    // pass it on.
                    currentProfile = agent.currentProfile
                    if (profilesList != null) {
                        callback(StatusCodes.SUCCESS, profilesList, agent.currentProfile)
                    } else {
                        // A null profile array still reports SUCCESS, with an empty list and the
                        // profile that was just cached.
                        callback(StatusCodes.SUCCESS, emptyList(), currentProfile)
                    }
                }

                override fun onFailed() {
                    val logTag =
                        NetflixFragment.decodeString("")
                    val failureMessage =
                        NetflixFragment.decodeString("")
                    Log.error(logTag, failureMessage)
                    // Failure reports ERROR, an empty list and no current profile, and leaves
                    // currentProfile unchanged.
                    callback(StatusCodes.ERROR, emptyList(), null)
                }
            })
    }

    /**
     * Resumes with UserAgent's result, or with Result(ERROR, null, null) on readiness failure or
     * an exception in the coroutine.
     */
    override suspend fun setHandle(handle: String): SetHandleRequest.Result =
        suspendCoroutine { continuation ->
            NetflixPlatformProvider.registerAgentReadyListener(
                UserAgent::class.java,
                object : AgentReadyListener<UserAgent> {
                    override fun onReady(agent: UserAgent) {
                        CoroutineScope(Dispatchers.IO).launch(
                            IdentityExceptionHandler(CoroutineExceptionHandler.Key)
                        ) {
                            val result = agent.setHandle(handle)
                            val messagePrefix =
                                NetflixFragment.decodeString("")
                            val messageSeparator =
                                NetflixFragment.decodeString("")
                            val message = StringBuilder(messagePrefix).append(handle).append(messageSeparator).append(result).toString()
                            val logTag =
                                NetflixFragment.decodeString("")
                            Log.debug(logTag, message)
                            // The manager is told the outcome before the caller resumes, so its
                            // onSetHandleResult has returned by the time setHandle returns.
                            val autoHandleAgent: AutoHandleAgent? = findAutoHandleAgent()
                            autoHandleAgent?.onSetHandleResult(result)
                            continuation.resume(result)
                        }.invokeOnCompletion { if (it != null) continuation.resume(SetHandleRequest.Result(HandleStatus.ERROR, null, null)) }
                    }

                    override fun onFailed() {
                        val logTag =
                            NetflixFragment.decodeString("")
                        val failureMessage =
                            NetflixFragment.decodeString("")
                        Log.error(logTag, failureMessage)
                        continuation.resume(SetHandleRequest.Result(HandleStatus.ERROR, null, null))
                    }
                })
        }

    /**
     * Runs synchronously without waiting for UserAgent readiness, so a manager that is not yet
     * registered gives false.
     */
    override fun shouldShowSuggestHandleTooltip(): Boolean {
        val agent = findAutoHandleAgent() ?: return false
        // Flags are refreshed before the scan so the lookup reads the manager's latest profile
        // flags.
        agent.refreshFeatureFlags()
        var profileFlags: NgpStoreApi.ProfileFeatureFlags? = null
        // Takes the first flags entry whose profileGuid equals the current profile's GUID.
        for (flags in agent.profileFlags) {
            if (flags.profileGuid == agent.userAgent.currentProfileGuid) {
                profileFlags = flags
                break
            }
        }
        // True when no entry matches, or when the matching entry has autoHandleToolTipShown false.
        // Example: with one entry for profile A marked shown, current profile A gives false and
        // current profile B gives true.
        return profileFlags?.autoHandleToolTipShown == false || profileFlags == null
    }

    /**
     * Reports nothing back. When readiness fails or no manager is found, the shown state is not
     * passed to any manager.
     */
    override fun suggestHandleTooltipShown() {
        NetflixPlatformProvider.registerAgentReadyListener(
            UserAgent::class.java,
            object : AgentReadyListener<UserAgent> {
                override fun onReady(agent: UserAgent) {
                    val autoHandleAgent: AutoHandleAgent? = findAutoHandleAgent()
                    autoHandleAgent?.suggestHandleTooltipShown()
                }

                override fun onFailed() {
                    val logTag =
                        NetflixFragment.decodeString("")
                    val failureMessage =
                        NetflixFragment.decodeString("")
                    Log.error(logTag, failureMessage)
                }
            })
    }

    /**
     * Declared nullable, yet each path here resumes with a value and falls back to UNKNOWN the
     * same way fetchSuggestedHandle does.
     */
    override suspend fun usePrefetchedSuggestedHandle(): HandleStatusResult? {
        return suspendCoroutine { continuation ->
            NetflixPlatformProvider.registerAgentReadyListener(
                UserAgent::class.java,
                object : AgentReadyListener<UserAgent> {
                    override fun onReady(agent: UserAgent) {
                        CoroutineScope(Dispatchers.IO).launch(
                            IdentityExceptionHandler(CoroutineExceptionHandler.Key)
                        ) {
                            val autoHandleAgent: AutoHandleAgent? = findAutoHandleAgent()
                            val result = autoHandleAgent?.usePrefetchedSuggestedHandle()
                            continuation.resume(result ?: HandleStatusResult(SuggestHandleErrorCode.UNKNOWN))
                        }.invokeOnCompletion { if (it != null) continuation.resume(HandleStatusResult(SuggestHandleErrorCode.UNKNOWN)) }
                    }

                    override fun onFailed() {
                        val logTag =
                            NetflixFragment.decodeString("")
                        val failureMessage =
                            NetflixFragment.decodeString("")
                        Log.error(logTag, failureMessage)
                        // Readiness failure gives UNKNOWN rather than null, matching the other
                        // fallbacks in this method.
                        continuation.resume(HandleStatusResult(SuggestHandleErrorCode.UNKNOWN))
                    }
                })
        }
    }
}
