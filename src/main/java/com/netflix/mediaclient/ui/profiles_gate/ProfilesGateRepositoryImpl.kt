package com.netflix.mediaclient.ui.profiles_gate

import app.account.AccountData
import app.session.StatusCodes
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.RefreshAccountWorkflow
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgentCallback
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

// The profile gate's calls, made on the platform's user agent once it is ready.
class ProfilesGateRepositoryImpl : ProfilesGateRepository {

    private fun withUserAgent(onFailed: () -> Unit, block: (UserAgent) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(
            UserAgent::class.java,
            object : AgentReadyListener<UserAgent> {
                override fun onReady(agent: UserAgent) = block(agent)
                override fun onFailed() = onFailed()
            })
    }

    override fun refreshProfiles(callback: (Status) -> Unit) {
        withUserAgent({ callback(StatusCodes.FAILURE) }) { agent ->
            agent.refreshProfiles(object : RefreshAccountWorkflow.RefreshAccountCallback {
                override fun onAccountDataRefreshDone(accountData: AccountData?, status: Status) = callback(status)
            })
        }
    }

    override fun getProfilesList(callback: (Status?, List<UserProfile>) -> Unit) {
        withUserAgent({ callback(StatusCodes.FAILURE, emptyList()) }) { agent ->
            callback(StatusCodes.OK, agent.getAllProfiles()?.toList() ?: emptyList())
        }
    }

    override fun selectProfile(profileGuid: String, pin: String, callback: (Status, UserProfile?, String?) -> Unit) {
        withUserAgent({ callback(StatusCodes.FAILURE, null, null) }) { agent ->
            agent.selectProfile(profileGuid, pin, object : UserAgentCallback {
                override fun onLoginComplete(status: Status, userId: String?, name: String?) = Unit
                override fun onLogoutComplete(status: Status, message: String?) = Unit
                override fun onProfileChangeComplete(status: Status, userId: String?, profileName: String?, countryOfSignup: String?) =
                    callback(status, agent.currentProfile, profileName)
            })
        }
    }

    override fun logout(callback: (Status?, String?) -> Unit) {
        withUserAgent({ callback(StatusCodes.FAILURE, null) }) { agent ->
            agent.logoutUser(object : UserAgentCallback {
                override fun onLoginComplete(status: Status, userId: String?, name: String?) = Unit
                override fun onLogoutComplete(status: Status, message: String?) = callback(status, message)
                override fun onProfileChangeComplete(status: Status, userId: String?, profileName: String?, countryOfSignup: String?) = Unit
            })
        }
    }
}
