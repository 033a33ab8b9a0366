/*
 * Reacts to login, logout and profile changes by launching achievement work on IO coroutines
 * against the shared state. Login readies the state with the agent and then syncs, and logout
 * hands off to LogoutCleanupLambda. A successful profile change syncs and reloads achievements for
 * the new profile only when the state is EMPTY or LOADED; otherwise it only logs.
 */
package app.achievements

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import app.decode.AgentStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserStatusObserver(
    private val state: AchievementAgentState,
    private val agent: UserAgent
) : UserStatusListener {

    companion object {
        init {
            // Set before the decode calls below, since companion initializers run in declaration
            // order.
            ActionReceiver.seed = 4795
        }

        private val logTag = ActionReceiver.decode("")
        private val loginMessage = ActionReceiver.decode("")
        private val logoutMessage = ActionReceiver.decode("")
        private val profileChangeMessage = ActionReceiver.decode("")
        private val profileChangeMismatchPrefix = ActionReceiver.decode("")
    }

    override fun onLogin() {
        Log.a(logTag, loginMessage)
        CoroutineScope(Dispatchers.IO).launch {
            // Sequential suspend calls, so startSync begins only after this returns.
            state.onUserAgentReady(agent)
            state.startSync(agent)
        }
    }

    override fun onLogout(logoutReason: UserAgent.LogoutReason?) {
        Log.a(logTag, logoutMessage)
        CoroutineScope(Dispatchers.IO).launch { LogoutCleanupLambda(state).run() }
    }

    override fun onCurrentProfileReadyToUse() {}

    override fun onProfileChange(success: Boolean) {
        if (success) {
            Log.a(logTag, profileChangeMessage)
            if (state.connectionState.status == AgentStatus.EMPTY ||
                state.connectionState.status == AgentStatus.LOADED) {
                CoroutineScope(Dispatchers.IO).launch {
                    state.startSync(agent)
                    // The profile GUID is read after startSync returns and may be null.
                    state.loadAchievementsFor(
                        agent.currentProfileGuid,
                        state.fetcher,
                        state.store
                    )
                }
            } else {
                // Status failed the check above, so this comparison reads false unless the status
                // changed in between.
                Log.a(logTag, StringBuilder(profileChangeMismatchPrefix)
                    .append(state.connectionState.status == AgentStatus.LOADED)
                    .toString())
            }
        }
    }
}
