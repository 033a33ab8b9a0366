package app.game

import app.game.security.SecureKeyStore
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.nfgsdk.internal.GameAppContext

class PlayerAccessTracker(val gameAppContext: GameAppContext, val platform: NetflixPlatform) {

    init {
        gameAppContext.setCallback(this)
    }

    companion object {
        @JvmStatic
        fun decode(encoded: String): String = SecureKeyStore.decodeString(encoded)
    }
}
