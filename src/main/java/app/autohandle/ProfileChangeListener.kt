/*
 * Listens to user-status callbacks and acts only on a successful profile change. On that event it
 * starts ProfileRefreshAction in a new CoroutineScope on Dispatchers.IO. The callback therefore
 * returns at once, and the refresh is not tied to any lifecycle. Login, logout and ready-to-use
 * events are ignored.
 */
package app.autohandle

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// On a successful profile change, launches a background refresh on the IO dispatcher.
class ProfileChangeListener(
    private val store: AutoHandleManager,
    private val userAgent: UserAgent,
) : UserStatusListener {

    override fun onLogin() {}
    override fun onLogout(logoutReason: UserAgent.LogoutReason?) {}
    override fun onCurrentProfileReadyToUse() {}

    override fun onProfileChange(success: Boolean) {
        // A failed profile change (success == false) does nothing, not even logging.
        if (success) {
            Log.a(logTag, profileChangedMessage)
            CoroutineScope(Dispatchers.IO).launch {
                ProfileRefreshAction(store, userAgent).refresh()
            }
        }
    }

    companion object {
        private val profileChangedMessage =
            ProfileFlagsFetchAction.decodeString("")
        private val logTag =
            ProfileFlagsFetchAction.decodeString("")
    }
}
