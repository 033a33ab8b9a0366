package app.config2

import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener

// Keeps the session agent's stored configuration in step with the user's sign-in state.
internal class UserConfiguration(private val agent: UserSessionAgent) : UserStatusListener {

    override fun onLogin() {
        agent.applyEvent(SessionEvent.LoginEvent)
    }

    override fun onLogout(logoutReason: UserAgent.LogoutReason?) {
        agent.applyEvent(SessionEvent.LogoutEvent)
    }

    override fun onProfileChange(success: Boolean) {
        agent.applyEvent(SessionEvent.RefreshEvent)
    }

    override fun onCurrentProfileReadyToUse() {
    }
}
