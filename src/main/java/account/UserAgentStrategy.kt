package account

import com.netflix.mediaclient.service.user.UserSessionManager
import com.netflix.mediaclient.service.user.ZenvaDexWriter

// What the account workflows need of the user agent that runs them.
interface UserAgentStrategy {
    val profileState: UserSessionManager

    val mslSession: ZenvaDexWriter

    fun clearSavedState()

    fun onSessionReady()
}
