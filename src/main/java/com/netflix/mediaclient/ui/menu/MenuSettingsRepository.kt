/*
 * Serves the in-game menu's account, profile and version requests, reporting results through
 * callbacks or a suspend return. Each agent-backed method registers an AgentReadyListener with
 * NetflixPlatformProvider for UserAgent or DeviceAuthAgent. Its onReady does the work on the
 * agent, and its onFailed returns a failure value such as StatusCodes.FAILURE, an empty list, an
 * empty string or a FAILED AuthResult. Version lookups read AppVersionInfo directly, with no
 * agent. The one piece of shared state is currentProfile, which getProfilesList writes and clear()
 * resets.
 */
package com.netflix.mediaclient.ui.menu

import android.content.Context
import auth.status.AuthResult
import auth.status.StatusFetcher
import app.auth.AuthStatus
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.AppVersionInfo
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.LogTagBase
import app.session.StatusCodes

public class MenuSettingsRepository : MenuRepository {
    /**
     * Holds the last profile reported by UserAgent in getProfilesList. It is null until that
     * call's onReady runs, and null again after clear().
     */
    private var currentProfile: UserProfile? = null

    public companion object : LogTagBase(MenuActionHandler.decodeString("")) {
        public const val TAG: String = ""
    }

    public override fun clear() {
        currentProfile = null
    }

    /**
     * Suspends until UserAgent is ready and a StatusFetcher has fetched status on the IO
     * dispatcher, then returns that result. If the agent never becomes ready, or the launched job
     * ends with an exception, the caller gets AuthResult(FAILED, null) instead.
     */
    public override suspend fun createAutoLoginToken(): AuthResult = suspendCoroutine { continuation ->
        NetflixPlatformProvider.registerAgentReadyListener(
            UserAgent::class.java,
            object : AgentReadyListener<UserAgent> {

                override fun onReady(agent: UserAgent) {
                    val statusFetcher = StatusFetcher(agent)
                    @Suppress("InjectDispatcher")
                    CoroutineScope(Dispatchers.IO)
                        .launch(getExceptionHandler()) {
                            val authResult = statusFetcher.fetchStatus()
                            Log.debug(
                                MenuActionHandler.decodeString(""),
                                MenuActionHandler.decodeString("") + authResult,
                            )
                            continuation.resume(authResult)
                        }.invokeOnCompletion { if (it != null) continuation.resume(AuthResult(AuthStatus.FAILED, null)) }
                }

                override fun onFailed() {
                    Log.warn(logTag, MenuActionHandler.decodeString(""))
                    continuation.resume(
                        AuthResult(
                            AuthStatus.FAILED,
                            null,
                        ),
                    )
                }
            },
        )
    }

    /**
     * Passes the identifier of the DeviceAuthAgent's DRM session to onResponse. When the agent
     * fails, the callback gets an empty string, so an empty value means no identifier was
     * obtained.
     */
    public override fun getEsn(
        onResponse: (String) -> Unit,
    ) {
        NetflixPlatformProvider.registerAgentReadyListener(
            DeviceAuthAgent::class.java,
            object : AgentReadyListener<DeviceAuthAgent> {

                override fun onReady(agent: DeviceAuthAgent) {
                    val esn = agent.getDrmSession().identifier
                    onResponse(esn)
                }

                override fun onFailed() {
                    Log.warn(MenuActionHandler.decodeString(""), MenuActionHandler.decodeString(""))
                    onResponse("")
                }
            },
        )
    }

    public override fun getGameAppBuildVersion(context: Context): String {
        return AppVersionInfo.getBuildVersion(context)
    }

    public override fun getGameAppVersion(context: Context): String {
        val versionName = AppVersionInfo.getVersionName(context)
        // Falls back to a fixed string when the package reports no version name, so the result is
        // never null.
        return versionName ?: MenuActionHandler.decodeString("")
    }

    /**
     * Returns a constant that depends on no agent, context or state.
     */
    public override fun getNgpUserVersion(): String {
        return MenuActionHandler.decodeString("")
    }

    public override fun getProfilesList(onResponse: (Status, List<UserProfile>, UserProfile?) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(
            UserAgent::class.java,
            object : AgentReadyListener<UserAgent> {

                override fun onReady(agent: UserAgent) {
                    val allProfiles = agent.getAllProfiles()
                    val profilesList: List<UserProfile>? =
                        allProfiles?.toList()
                    // Stores the profile before replying, so the else branch below reports the
                    // same value.
                    currentProfile = agent.currentProfile

                    // A null profile collection from the agent still counts as SUCCESS and is sent
                    // as an empty list. Only an agent that fails to become ready yields FAILURE,
                    // with a null current profile.
                    if (profilesList != null) {
                        onResponse(StatusCodes.SUCCESS, profilesList, agent.currentProfile)
                    } else {
                        onResponse(StatusCodes.SUCCESS, emptyList(), currentProfile)
                    }
                }

                override fun onFailed() {
                    Log.warn(MenuActionHandler.decodeString(""), MenuActionHandler.decodeString(""))
                    onResponse(StatusCodes.FAILURE, emptyList(), null)
                }
            },
        )
    }

    public override fun logout(onResponse: (Status, String?,) -> Unit,) {
        NetflixPlatformProvider.registerAgentReadyListener(
            UserAgent::class.java,
            object : AgentReadyListener<UserAgent> {

                override fun onReady(agent: UserAgent) {
                    agent.logoutUser(object : UserAgent.SimpleCallback() {

                        public override fun onLogoutComplete(status: Status, localizedMessage: String?) {
                            // The base SimpleCallback handling runs first; the status and
                            // localized message then go to onResponse unchanged.
                            super.onLogoutComplete(status, localizedMessage)
                            onResponse(status, localizedMessage)
                        }
                    },)
                }

                override fun onFailed() {
                    Log.warn(MenuActionHandler.decodeString(""), MenuActionHandler.decodeString(""))
                    onResponse(StatusCodes.FAILURE, null,)
                }
            },
        )
    }

    public override fun refreshProfiles(onResponse: (Status) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(
            UserAgent::class.java,
            object : AgentReadyListener<UserAgent> {

                override fun onReady(agent: UserAgent) {
                    // This path yields only a status. The refreshed profiles are not returned here
                    // and have to be read again through getProfilesList.
                    agent.refreshProfiles(object : UserAgent.SimpleCallback() {

                        public override fun onRefreshProfilesComplete(status: Status) {
                            super.onRefreshProfilesComplete(status)
                            onResponse(status)
                        }
                    },)
                }

                override fun onFailed() {
                    Log.warn(MenuActionHandler.decodeString(""), MenuActionHandler.decodeString(""))
                    onResponse(StatusCodes.FAILURE,)
                }
            },
        )
    }

    public override fun selectProfile(
        profileGuid: String?,
        pin: String,
        onResponse: (Status, UserProfile?,) -> Unit,
    ) {
        NetflixPlatformProvider.registerAgentReadyListener(
            UserAgent::class.java,
            object : AgentReadyListener<UserAgent> {

                override fun onReady(agent: UserAgent) {
                    // profileGuid may be null, and both it and the pin go to the agent as given.
                    agent.selectProfile(profileGuid, pin, object : UserAgent.SimpleCallback() {

                        public override fun onProfileChangeComplete(
                            status: Status,
                            userId: String?,
                            userName: String?,
                            localizedMessage: String?,
                        ) {
                            super.onProfileChangeComplete(status, userId, userName, localizedMessage)
                            // The profile is read from the agent after the change completes. It
                            // reflects whatever profile the agent holds after the attempt, whether
                            // or not status reports success.
                            onResponse(status, agent.currentProfile)
                        }
                    },)
                }

                override fun onFailed() {
                    Log.warn(MenuActionHandler.decodeString(""), MenuActionHandler.decodeString(""))
                    onResponse(StatusCodes.FAILURE, null,)
                }
            },
        )
    }

    // Logs exceptions thrown by the auto-login token coroutine.
    private fun getExceptionHandler(): CoroutineExceptionHandler {
        // Each call builds a new handler. It logs and never resumes the continuation; completion
        // is left to invokeOnCompletion in createAutoLoginToken.
        return CoroutineExceptionHandler { _, throwable ->
            Log.error(MenuActionHandler.decodeString(""), MenuActionHandler.decodeString(""), throwable,)
        }
    }
}
