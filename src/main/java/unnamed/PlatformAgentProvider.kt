/*
 * Looks up a startup agent in the platform's agent registry by a decoded key and wraps that
 * agent's state in a PlatformAgentInfo. The key is decoded in the companion's init, before any
 * lookup can run.
 */
package unnamed

import app.agent.StartupAgent
import com.netflix.mediaclient.service.NetflixPlatformProvider
import platform.PlatformAgentInfo

abstract class PlatformAgentProvider {

    companion object {
        private lateinit var keyParamName: String
        private lateinit var agentKey: String
        private lateinit var agentNullMessage: String

        init {
            initStrings(include0 = false)
        }

        @JvmStatic
        fun getPlatformAgentInfo(): PlatformAgentInfo {
            val agent = NetflixPlatformProvider.getNetflixPlatform()
                ?.agentRegistry?.agentsByName?.get(agentKey)
            // A missing platform, registry, map or entry leaves agent null and the cast throws; an
            // agent of another type also fails the cast.
            return PlatformAgentInfo((agent as StartupAgent).agentState)
        }

        @JvmStatic
        fun initStrings(include0: Boolean) {
            if (include0) initStrings(include0 = false)
            keyParamName = ContinueToPlayAction.decryptString("")
            agentKey = ContinueToPlayAction.decryptString("")
            agentNullMessage = ContinueToPlayAction.decryptString("")
        }
    }
}
