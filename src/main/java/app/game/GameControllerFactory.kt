/*
 * Chooses which GameController subclass to build, based on network connectivity and a flag. Both
 * choices receive the same six constructor arguments. The companion keeps parameter-name and
 * message strings, which its init fills through initStrings.
 */
package app.game

import app.game.security.SecureKeyStore
import app.achievements2.AchievementDao
import app.achievements2.AchievementDaoImpl
import android.content.Context
import app.controller.DownloadAgent
import app.playeraccess.GameLaunchGate
import app.playeraccess.LogoutStateHandler
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.ProfileGateState
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.NetworkUtils
import com.netflix.nfgsdk.internal.GameAppContext

internal abstract class GameControllerFactory {

    companion object {
        @JvmStatic
        fun create(
            dao: AchievementDao,
            context: Context,
            gameAppContext: GameAppContext,
            platform: NetflixPlatform,
            userAgent: UserAgent,
            userStore: ProfileGateState,
            settingsStore: DownloadAgent,
            z: Boolean = false
        ): GameController {
            val z2 = z
            // The cast throws ClassCastException when dao is any AchievementDao other than
            // AchievementDaoImpl. It happens before any controller is built.
            dao as AchievementDaoImpl
            // When the device is connected and z is false, the result is LogoutStateHandler. When
            // it is offline, or when z is true, the result is GameLaunchGate. Example: connected
            // with z = true gives GameLaunchGate.
            val networkConnected = NetworkUtils.isNetworkConnected(context)
            if (networkConnected) {
                if (!z2) {
                    return LogoutStateHandler(
                        context,
                        gameAppContext,
                        platform,
                        userAgent,
                        userStore,
                        settingsStore
                    )
                }
            }

            return GameLaunchGate(context, gameAppContext, platform, userAgent, userStore, settingsStore)
        }

        lateinit var gameContextParamName: String

        lateinit var contextParamName: String

        lateinit var settingsParamName: String

        lateinit var userParamName: String

        lateinit var platformParamName: String

        lateinit var agentParamName: String

        lateinit var unsupportedMessage: String

        @JvmStatic
        fun initStrings(z: Boolean) {
            if (z) initStrings(false)
            unsupportedMessage = SecureKeyStore.decodeString("")
            platformParamName = SecureKeyStore.decodeString("")
            gameContextParamName = SecureKeyStore.decodeString("")
            contextParamName = SecureKeyStore.decodeString("")
            agentParamName = SecureKeyStore.decodeString("")
            userParamName = SecureKeyStore.decodeString("")
            settingsParamName = SecureKeyStore.decodeString("")
        }

        /**
         * Fills the lateinit strings when the companion is first initialized, before any field is
         * read.
         */
        init {
            initStrings(false)
        }
    }
}
