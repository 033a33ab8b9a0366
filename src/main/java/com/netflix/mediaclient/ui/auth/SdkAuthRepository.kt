package com.netflix.mediaclient.ui.auth

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.RefreshAccountWorkflow
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgentCallback
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import app.account.AccountData
import app.session.StatusCodes
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

// Reaches the user agent for the sign-in screens: login, login configuration, profiles, logged-in state.
class SdkAuthRepository {

    private fun withUserAgent(onFailed: () -> Unit, block: (UserAgent) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(
            UserAgent::class.java,
            object : AgentReadyListener<UserAgent> {
                override fun onReady(agent: UserAgent) = block(agent)
                override fun onFailed() = onFailed()
            })
    }

    fun login(loginParams: LoginParams, callback: (Status?) -> Unit) {
        withUserAgent({ callback(StatusCodes.UNKNOWN_ERROR) }) { agent ->
            agent.loginUser(loginParams, object : UserAgentCallback {
                override fun onLoginComplete(status: Status, userId: String?, name: String?) = callback(status)
                override fun onLogoutComplete(status: Status, message: String?) = Unit
                override fun onProfileChangeComplete(status: Status, userId: String?, profileName: String?, countryOfSignup: String?) = Unit
            })
        }
    }

    fun fetchProfiles(callback: (Status?, List<UserProfile>) -> Unit) {
        withUserAgent({ callback(StatusCodes.UNKNOWN_ERROR, emptyList()) }) { agent ->
            callback(StatusCodes.OK, agent.getAllProfiles()?.toList() ?: emptyList())
        }
    }

    fun refreshProfiles(callback: (Status) -> Unit) {
        withUserAgent({ callback(StatusCodes.UNKNOWN_ERROR) }) { agent ->
            agent.refreshProfiles(object : RefreshAccountWorkflow.RefreshAccountCallback {
                override fun onAccountDataRefreshDone(accountData: AccountData?, status: Status) = callback(status)
            })
        }
    }

    fun selectProfile(profile: UserProfile, callback: (Status?, UserProfile?) -> Unit) {
        withUserAgent({ callback(StatusCodes.UNKNOWN_ERROR, null) }) { agent ->
            agent.selectProfile(profile.getProfileGuid(), null, object : UserAgentCallback {
                override fun onLoginComplete(status: Status, userId: String?, name: String?) = Unit
                override fun onLogoutComplete(status: Status, message: String?) = Unit
                override fun onProfileChangeComplete(status: Status, userId: String?, profileName: String?, countryOfSignup: String?) =
                    callback(status, agent.currentProfile)
            })
        }
    }

    fun getLoginConfiguration(callback: (NgpLoginConfigurationQuery.Data?) -> Unit) {
        withUserAgent({ callback(null) }) { agent ->
            agent.getNgpLoginConfiguration(object : UserAgent.NgpLoginConfigCallback {
                override fun onLoginConfigSuccess(response: NgpLoginConfigurationQuery.Data) = callback(response)
                override fun onLoginConfigFail(res: Status) = callback(null)
            })
        }
    }

    // Emits whether the user is logged in, now and at each login or logout.
    fun loggedInStatus(): Flow<Boolean> = callbackFlow {
        var userAgent: UserAgent? = null
        val listener = object : UserStatusListener {
            override fun onLogin() { trySend(true) }
            override fun onLogout(logoutReason: UserAgent.LogoutReason) { trySend(false) }
            override fun onProfileChange(success: Boolean) = Unit
            override fun onCurrentProfileReadyToUse() = Unit
        }
        withUserAgent({ close() }) { agent ->
            userAgent = agent
            agent.addListener(listener)
            trySend(agent.isUserLoggedIn())
        }
        awaitClose { userAgent?.removeListener(listener) }
    }
}
