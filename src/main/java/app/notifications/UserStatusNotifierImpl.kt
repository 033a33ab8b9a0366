/*
 * Tracks whether a user is logged in and passes login and logout events to one registered
 * Callbacks object. At construction it asks the platform for the user agent; once that is ready,
 * it records the current login state and subscribes to later status changes. The agent may report
 * a login before any callbacks exist, so the loggedIn flag lets registerCallbacks replay it.
 */
package app.notifications

import com.netflix.games.messaging.internal.NotificationsClientImpl
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import app.agent.UserAgentCallback

internal class UserStatusNotifierImpl(platform: NetflixPlatform): NotificationsClientImpl.UserStatusNotifier{
    /**
     * Only one callbacks object is held, and registering again replaces the previous one.
     */
    private var callbacks: NotificationsClientImpl.UserStatusNotifier.Callbacks? = null
    private var loggedIn: Boolean = false
    private val userStatusListener = object : UserStatusListener {
        override fun onCurrentProfileReadyToUse() {}

        override fun onLogin() {
            loggedIn = true

            callbacks?.onUserLogin()
        }

        override fun onLogout(logoutReason: UserAgent.LogoutReason) {
            loggedIn = false

            callbacks?.onUserLogout()
        }

        override fun onProfileChange(success: Boolean) {}
    }

    init {
        platform.requestUserAgent(object: UserAgentCallback(){
            // Failures to obtain the user agent are ignored.
            override fun onFailure(status: Status) {
            }

            override fun onUserAgentReady(userAgent: UserAgent){
                // If callbacks are already registered, they hear of the login at once. If not,
                // registerCallbacks replays it later through loggedIn.
                if (userAgent.isUserLoggedIn()){
                    loggedIn = true
                    callbacks?.onUserLogin()
                }
                userAgent.addListener(userStatusListener)
            }
        })
    }

    override fun registerCallbacks(callbacks: NotificationsClientImpl.UserStatusNotifier.Callbacks) {
        this.callbacks = callbacks
        // Only a login is replayed. Callbacks registered while logged out simply wait for the next
        // onLogin.
        if(loggedIn){
            callbacks.onUserLogin()
        }
    }

    companion object {
        // Resets the string decoder's guard state.
        init {
            StringDecoder.state = 6237
        }
    }

}
