/*
 * Refreshes the user agent's MSL session unless the SSO config marks SSO disabled, then starts
 * pairing with a RefreshCallback. Its companion also provides decryptString, which both tasks use
 * for their log text.
 */
package account

import app.agent.AgentRegistry
import app.config2.AccountStateKey
import app.config2.UserSessionAgent
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.PairTargetAdapter

class SessionCheckTask(registry: AgentRegistry) : AccountWorkflow(registry) {

    companion object {
        // Key stream for decryptString, built on first use
        private var keyStream: CharArray? = null

        private val logTagSession = SessionCheckTask.decryptString("")
        private val syncLogMessage = SessionCheckTask.decryptString("")
        private val syncResultLogMessage = SessionCheckTask.decryptString("")
        private val constructLogMessage = SessionCheckTask.decryptString("")
        private val sessionLogTag = SessionCheckTask.decryptString("")
        private val sessionLogMessage = SessionCheckTask.decryptString("")

        @JvmStatic
        fun decryptString(s: String): String {
            var key = keyStream
            if (key == null) {
                // Each entry comes from the recurrence below. Because every sum is non-negative
                // and reduced mod 63, each key char lies in 0..62.
                key = CharArray(32767)
                keyStream = key
                var value = 3
                for (i in 0 until 32767) {
                    value = (value + (value xor i) + 12) % 63
                    key[i] = value.toChar()
                }
            }
            // Char i of the input is XORed with key i, so applying decryptString twice returns the
            // input. Input longer than 32767 chars would index past the key and throw.
            val result = CharArray(s.length)
            val chars = s.toCharArray()
            for (i in 0 until s.length) {
                result[i] = (chars[i].code xor key[i].code).toChar()
            }
            return String(result)
        }
    }

    init {
        Log.debug(logTagSession, constructLogMessage)
    }

    override fun execute() {
        Log.debug(logTagSession, syncLogMessage)

        val sessionAgent = registry.findAgent(AccountStateKey::class.java) as UserSessionAgent
        val configState = sessionAgent.stateHolder.value
        val config = configState.getConfig()
        // A null ssoConfig or a null flag counts as not disabled, so the session is still
        // refreshed.
        val isSsoDisabled = config.ssoConfig?.isSsoDisabled == true

        Log.debug(logTagSession, syncResultLogMessage, isSsoDisabled)

        if (!isSsoDisabled) {
            userAgent.mslSession.refresh()
        }

        Log.debug(sessionLogTag, sessionLogMessage)

        val pairAdapter = PairTargetAdapter(userAgent)
        // Pairing starts whether or not the refresh ran.
        pairAdapter.start(RefreshCallback(this), true)
    }
}
