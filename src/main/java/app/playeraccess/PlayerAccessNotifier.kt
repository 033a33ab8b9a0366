/*
 * Publishes a change in player access. The manager's access event is rebuilt so that info freshly
 * derived from the user agent becomes current and the old current info becomes previous. A player
 * state event with both player ids and the session's device id is then logged, and each registered
 * handler receives the same new event in list order. The main-thread assertion runs only after the
 * event has already been replaced.
 */
package app.playeraccess

import app.model.StringDecryptor
import app.controller.CloudGameSessionController
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.PlayerStateEvent
import com.netflix.games.player.access.PlayerAccessEvent
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.MainThreadUtils

/**
 * Dispatches event handlers when the player access state changes.
 */
internal class PlayerAccessNotifier(private val controller: PlayerAccessManager) {
    fun notifyPlayerAccessChanged() {
        val info = PlayerAccessManager.accessInfoFor(this.controller.userAgent)
        // The former current access info becomes the previous one.
        this.controller.accessEvent = PlayerAccessEvent(info, this.controller.accessEvent.current)
        val flowFactory = this.controller.flowFactory
        val event = this.controller.accessEvent
        MainThreadUtils.assertMainThread()
        Log.a(logTagName, logMessage)
        // A null session gives a null device id, and any non-null session is cast to
        // CloudGameSessionController.
        val deviceId = (flowFactory.playerSession as CloudGameSessionController?)?.getDeviceId()
        val currentPlayerId = event.current?.playerId
        val previousPlayerId = event.previous?.playerId
        Logger.INSTANCE.logEvent(PlayerStateEvent(currentPlayerId, previousPlayerId, deviceId))
        for (handler in flowFactory.eventHandlers) {
            handler.onPlayerAccessChanged(event)
        }
    }

    companion object {
        private val logTagName = StringDecryptor.decrypt("")
        private val logMessage = StringDecryptor.decrypt("")
    }
}
