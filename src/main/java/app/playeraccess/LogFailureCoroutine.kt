/*
 * Logs a failure through FailureLogger and hands the resulting string to a callback on the main
 * thread.
 */
package app.playeraccess

import com.netflix.games.Callback
import app.controller.CloudGameSessionController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LogFailureCoroutine(
    private val session: GameSession,
    private val callback: Callback<String>,
) {
    /**
     * The logging runs on the caller's dispatcher, and only the callback is switched to
     * Dispatchers.Main.
     */
    suspend fun logAndDeliver() {
        val manager = session.source as PlayerAccessManager
        // The device id is null when the manager has no player session.
        val deviceId = (manager.playerSession as CloudGameSessionController?)?.getDeviceId()
        val failureResult = FailureLogger(
            manager.eventLogger,
            deviceId
        ).execute(manager.userAgent)
        val callbackResult = session.logFailure(failureResult)
        withContext(Dispatchers.Main) {
            callback.onResult(callbackResult)
        }
    }
}
