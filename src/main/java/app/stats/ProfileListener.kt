/*
 * Turns user-status events into calls on the stats reporter. A successful profile switch and a
 * logout each call cancelAllPending with their own code, a login asks the reporter to collect
 * profile GUIDs, and a profile becoming ready does nothing. Each handled event is logged first.
 */
package app.stats

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener

/**
 * [UserStatusListener] that forwards profile switches,
 * logouts and logins to the stats reporter.
 */
class ProfileListener(
    private val backend: StatsReporter
) : UserStatusListener {

    override fun onProfileChange(switchSuccess: Boolean) {
        Log.a(logTag, "$profilePrefix$switchSuccess")
        // A failed switch is only logged, and no cancel call is made.
        if (switchSuccess) {
            backend.cancelAllPending(
                -4
            )
        }
    }

    override fun onLogout(reason: UserAgent.LogoutReason) {
        Log.a(logTag, logoutMessage)
        // Logout cancels whatever the reason, with -3 rather than the -4 used for a profile
        // switch.
        backend.cancelAllPending(
            -3
        )
    }

    override fun onLogin() {
        Log.a(logTag, loginMessage)
        backend.collectProfileGuids()
    }

    override fun onCurrentProfileReadyToUse() {}

    companion object {
        lateinit var logTag: String
        lateinit var logoutMessage: String
        lateinit var loginMessage: String
        lateinit var profilePrefix: String

        init {
            NetworkMonitor.revision = 2054
            initStrings(false)
        }

        fun initStrings(skip: Boolean) {
            if (skip) {
                initStrings(false)
            }
            logTag = NetworkMonitor.decodeString("")
            logoutMessage = NetworkMonitor.decodeString("")
            loginMessage = NetworkMonitor.decodeString("")
            profilePrefix = NetworkMonitor.decodeString("")
        }
    }
}
