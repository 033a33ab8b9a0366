/*
 * When the user agent becomes ready, stores it on the stats reporter, creates a ProfileListener
 * for that reporter, keeps the listener on the reporter and registers it with the agent. An agent
 * error is only logged with its status. Setting the agent is also what lets NetworkMonitor find a
 * profile GUID.
 */
package app.stats

import app.agent.UserAgentCallback2
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent

class UserStatusForwarder(
    private val backend: StatsReporter
) : UserAgentCallback2 {

    override fun onAgentReady(agent: UserAgent) {
        // The agent is stored first because the registration below reads it back through
        // backend.agent.
        backend.agent = agent
        Log.a(logTag, loginMessage)

        val listener = ProfileListener(backend)
        backend.userStatusListener = listener
        backend.agent!!.addListener(listener)
    }

    override fun onAgentError(status: Status) {
        Log.c(logTag, "$statusPrefix$status")
    }

    companion object {
        lateinit var agentTag: String
        lateinit var loginMessage: String
        lateinit var logTag: String
        lateinit var listenerTag: String
        lateinit var listenerName: String
        lateinit var statusPrefix: String
        lateinit var statusTag: String

        init {
            NetworkMonitor.revision = 2054
            initStrings(false)
        }

        fun initStrings(skip: Boolean) {
            if (skip) {
                initStrings(false)
            }
            agentTag = NetworkMonitor.decodeString("")
            loginMessage = NetworkMonitor.decodeString("")
            logTag = NetworkMonitor.decodeString("")
            listenerTag = NetworkMonitor.decodeString("")
            listenerName = NetworkMonitor.decodeString("")
            statusPrefix = NetworkMonitor.decodeString("")
            statusTag = NetworkMonitor.decodeString("")
        }
    }
}
