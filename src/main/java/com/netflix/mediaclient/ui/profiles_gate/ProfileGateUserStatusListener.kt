package com.netflix.mediaclient.ui.profiles_gate

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener

// The profile gate's listener of the user agent: login, logout and profile changes reach it as its own callbacks.
abstract class ProfileGateUserStatusListener : UserStatusListener {
    abstract fun onUserProfileSelected(userStatus: Status?, newProfileId: String?, previousProfileId: String?)
    abstract fun onUserProfileDeactivated(status: Status?, userProfileId: String?, reason: String?)
    abstract fun onUserLoggedIn(status: Status?)
    abstract fun onConsentDialogClosed(status: Status?)
    abstract fun onUserLoggedOut(status: Status?)
    abstract fun invalidCredentials()
    abstract fun onUserLoginRequested(autoLoginId: String?, status: Status?)
    abstract fun post()
    abstract fun callComplete(params: MutableMap<String, Any>?)

    override fun onLogin() = onUserLoggedIn(null)

    override fun onLogout(logoutReason: UserAgent.LogoutReason) = onUserLoggedOut(null)

    override fun onProfileChange(success: Boolean) = onUserProfileSelected(null, null, null)

    override fun onCurrentProfileReadyToUse() = Unit
}
