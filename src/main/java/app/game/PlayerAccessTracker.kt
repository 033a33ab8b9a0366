package app.game

import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.nfgsdk.internal.GameAppContext

class PlayerAccessTracker(val gameAppContext: GameAppContext, val platform: NetflixPlatform) {

    init {
        gameAppContext.setCallback(this)
    }
}
