/*
 * Serves as the base for controllers that run one suspendable step. It keeps the platform, user
 * agent, profile gate state and DownloadAgent as public JVM fields for subclasses. The context and
 * gameAppContext arguments are only constructor parameters, not properties. The companion holds
 * parameter-name strings, which its init fills from SecureKeyStore.
 */
package app.game

import app.game.security.SecureKeyStore
import android.content.Context
import app.controller.DownloadAgent
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.ProfileGateState
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.GameAppContext

abstract class GameController(
    context: Context,
    gameAppContext: GameAppContext,
    @JvmField val platform: NetflixPlatform,
    @JvmField val userAgent: UserAgent,
    @JvmField val userStore: ProfileGateState,
    @JvmField val settingsStore: DownloadAgent
) {

    /**
     * The result is typed Any, so a caller learns the concrete type only from the subclass it
     * holds.
     */
    abstract suspend fun execute(): Any
    companion object {
        lateinit var gameContextParamName: String

        lateinit var contextParamName: String

        lateinit var settingsParamName: String

        lateinit var userParamName: String

        lateinit var platformParamName: String

        lateinit var agentParamName: String

        @JvmStatic
        fun initStrings(z: Boolean) {
            if (z) initStrings(false)
            contextParamName = SecureKeyStore.decodeString("")
            agentParamName = SecureKeyStore.decodeString("")
            platformParamName = SecureKeyStore.decodeString("")
            userParamName = SecureKeyStore.decodeString("")
            gameContextParamName = SecureKeyStore.decodeString("")
            settingsParamName = SecureKeyStore.decodeString("")
        }

        init {
            initStrings(false)
        }
    }
}
