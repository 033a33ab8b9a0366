package app.game

import app.agent.AgentRegistry
import app.controller.CloudGameSessionController
import app.controller.DownloadAgent
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.nfgsdk.internal.GameAppContext

class PlayerAccessTracker(val gameAppContext: GameAppContext, val platform: NetflixPlatform) {

    init {
        gameAppContext.setCallback(this)
    }

    val playerSession: CloudGameSessionController?
        get() = (platform.getAgentRegistry() as AgentRegistry).findAgent(CloudGameSessionController::class.java) as CloudGameSessionController?

    // Agents told when the player who has access changes.
    val eventHandlers: List<DownloadAgent>
        get() = listOfNotNull(playerSession)
}
