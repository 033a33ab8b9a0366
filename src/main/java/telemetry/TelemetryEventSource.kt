package telemetry

import app.controller.CloudGameSessionController
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.inGame.InGameEventBase
import com.netflix.games.performance.telemetry.InGameEvent
import com.netflix.games.performance.telemetry.InGameLoggingService
import com.netflix.games.performance.telemetry.TelemetryClientImpl
import com.netflix.games.util.LoggingContext
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.GameAppContext
import java.util.concurrent.TimeUnit
import logging.SdkLogger
import netflix.tracking.codec.EventChannel
import netflix.tracking.codec.EventLoggerImpl
import org.json.JSONObject

// Turns the game's in-game events into client-logging events of the type the game names.
internal class TelemetryEventSource(
    logger: SdkLogger,
    eventLogger: EventLoggerImpl,
    val controller: CloudGameSessionController,
    val gameAppContext: GameAppContext,
) : InGameLoggingService, LoggingContext {

    override val logger: com.netflix.games.util.Logger = logger

    override val tag: String = TelemetryClientImpl.decode("")

    val eventLogger: EventChannel = eventLogger

    override fun logInGameEvent(inGameEvent: InGameEvent) {
        sendCLEvent(inGameEvent.name, gameAppContext.gson.toJson(inGameEvent))
    }

    override fun sendCLEvent(clTypeName: String, eventDataJson: String) {
        try {
            Logger.logEvent(
                InGameCLEvent(
                    clTypeName,
                    JSONObject(eventDataJson),
                    NetflixPlatformProvider.getGamePlaySessionId(),
                    TimeUnit.NANOSECONDS.toMicros(System.nanoTime()),
                    controller.getDeviceId(),
                )
            )
        } catch (t: Throwable) {
            logError(t.toString())
        }
    }

    class InGameCLEvent(
        clTypeName: String,
        private val eventData: JSONObject,
        gameplaySessionId: String?,
        monoTimeUs: Long,
        gameApplianceUuid: String?,
    ) : InGameEventBase(null, gameplaySessionId, null, monoTimeUs, gameApplianceUuid) {

        init {
            addContextType(clTypeName)
        }

        override fun toJSONObject(): JSONObject {
            val json = super.toJSONObject()
            for (key in eventData.keys()) {
                json.put(key, eventData.get(key))
            }
            return json
        }
    }
}
