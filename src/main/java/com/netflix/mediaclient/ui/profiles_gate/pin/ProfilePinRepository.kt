package com.netflix.mediaclient.ui.profiles_gate.pin

import app.session.StatusCodes
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgentCallback
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

// Hands the profile and the PIN to the user agent, which checks the PIN.
class ProfilePinRepository : IProfilePinRepository {
    override fun selectProfile(profileGuid: String, pin: String, callback: (Status, UserProfile?) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(
            UserAgent::class.java,
            object : AgentReadyListener<UserAgent> {
                override fun onReady(agent: UserAgent) {
                    agent.selectProfile(profileGuid, pin, object : UserAgentCallback {
                        override fun onLoginComplete(status: Status, userId: String?, name: String?) = Unit
                        override fun onLogoutComplete(status: Status, message: String?) = Unit
                        override fun onProfileChangeComplete(status: Status, userId: String?, profileName: String?, countryOfSignup: String?) =
                            callback(status, agent.currentProfile)
                    })
                }

                override fun onFailed() = callback(StatusCodes.FAILURE, null)
            })
    }
}
