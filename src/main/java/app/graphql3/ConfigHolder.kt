/*
 * Wraps a DeviceTier as a ConfigProvider; loading the class resets GraphQlRepositoryImpl.timeoutMs
 * to 1364 and fills parameterName through GraphQlRepositoryImpl.xorDecode.
 */
package app.graphql3

import app.config.ConfigProvider
import com.netflix.mediaclient.util.DeviceTier

class ConfigHolder(val tier: DeviceTier) : ConfigProvider {
    companion object {
        lateinit var parameterName: String

        init {
            GraphQlRepositoryImpl.timeoutMs = 1364
            initStrings(false)
        }

        private fun initStrings(d: Boolean) {
            if (d) initStrings(false)
            parameterName = GraphQlRepositoryImpl.xorDecode("")
        }
    }
}
