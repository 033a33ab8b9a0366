package app.playeraccess

import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import netflix.tracking.codec.EventLoggerImpl

/** Logs a failure as an ErrorOccurred event for the device [deviceId]. */
class FailureLogger(eventLogger: EventLoggerImpl, val deviceId: String?) : ErrorReporter(eventLogger) {

    fun log(code: Int, message: String?, stackTrace: String?) {
        Log.e(logTag, message)
        Logger.logEvent(
            ErrorOccurred(
                deviceId,
                ErrorType.identity,
                ErrorDetails(message, code.toString(), false, stackTrace, null),
                NetflixPlatformProvider.getGamePlaySessionId()
            )
        )
    }

    /** Logs the failure for the current player; returns that player's id, or null when there is none. */
    fun execute(userAgent: UserAgent): String? {
        val playerId = userAgent.getCurrentPlayerId()
        log(-1, userAgent.getUserState().name, null)
        return playerId
    }

    companion object {
        private val logTag = FailureLogger::class.java.simpleName
    }
}
