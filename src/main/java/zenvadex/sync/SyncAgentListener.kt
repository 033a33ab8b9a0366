package zenvadex.sync

import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener

/** Starts the queued cloud-save requests when the user logs in or picks a profile. */
class SyncAgentListener(private val listener: SyncListener) : UserStatusListener {
    override fun onLogin() = listener.onStart(startKey)

    override fun onLogout(logoutReason: UserAgent.LogoutReason) {}

    override fun onProfileChange(success: Boolean) {
        if (success) listener.onStart(startKey)
    }

    override fun onCurrentProfileReadyToUse() = listener.onStart(startKey)

    private val startKey: String get() = javaClass.simpleName
}
