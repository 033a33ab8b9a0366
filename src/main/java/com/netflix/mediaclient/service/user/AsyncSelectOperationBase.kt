package com.netflix.mediaclient.service.user

import app.deviceauth.LicenseAgentApi
import app.netcache.LazyLogFlusher
import app.session.StatusCodes
import com.netflix.mediaclient.android.app.Status

// Switches the current profile to the one with the given guid and tells the caller and the listeners.
abstract class AsyncSelectOperationBase(
    protected val agent: UserAgentImpl,
    protected val licenseAgent: LicenseAgentApi,
    protected val logFlusher: LazyLogFlusher
) {
    abstract fun select(profileGuid: String?, pin: String?, callback: UserAgentCallback?)

    protected fun selectLocally(profileGuid: String?, callback: UserAgentCallback?) {
        val profileState = agent.profileState
        val profile = profileState.profiles?.find { it.profileGuid == profileGuid }
        if (profileGuid == null || profile == null || profile.isProfilePinLocked) {
            // a locked profile needs its PIN checked, which this step cannot do
            finish(StatusCodes.INVALID_USER_STATE, null, callback)
            return
        }
        profileState.switchProfile(profile, profileGuid)
        finish(StatusCodes.OK, profileState.currentProfile?.profileName, callback)
    }

    private fun finish(status: Status, profileName: String?, callback: UserAgentCallback?) {
        agent.mainHandler.post {
            callback?.onProfileChangeComplete(status, agent.getCurrentPlayerId(), profileName, null)
            for (listener in agent.listeners) {
                listener.onProfileChange(status.isSucceeded())
            }
            // a profile that is ready to play lets the listeners (the access check) know
            if (status.isSucceeded() && agent.isProfileReadyToUse) {
                for (listener in agent.listeners) {
                    listener.onCurrentProfileReadyToUse()
                }
            }
        }
    }
}
