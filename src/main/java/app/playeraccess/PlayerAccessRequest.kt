/*
 * Runs one player access request from start to finish. A fresh UUID links the start event to the
 * final result log, and elapsed realtime is measured from before any lock is taken. The manager's
 * state lock serializes the whole request, and its result lock is held only while the access
 * result is refreshed and read. These kotlinx mutexes are not reentrant, so a caller already
 * holding either lock would suspend forever.
 */
package app.playeraccess

import app.model.StringDecryptor
import android.os.SystemClock
import app.activity.ActivityFinder
import app.controller.CloudGameSessionController
import app.game.DeepLinkHandler
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.mobile.NetflixUi
import com.netflix.cl.model.event.discrete.game.mobile.RequestPlayerAccess
import com.netflix.games.NetflixResult
import com.netflix.games.player.access.PlayerAccessInfo
import com.netflix.mediaclient.Log
import kotlinx.coroutines.sync.withLock
import java.util.UUID

/**
 * Logs a player access request, refreshes the access result, resolves player access
 * and reports the outcome together with the elapsed time.
 */
internal class PlayerAccessRequest(private val controller: PlayerAccessManager, private val isUiEvent: Boolean) {
    suspend fun execute(): NetflixResult<PlayerAccessInfo> {
        val str = UUID.randomUUID().toString()
        val start = SystemClock.elapsedRealtime()
        // UI-originated requests log NetflixUi and all others log RequestPlayerAccess; both carry
        // the request id and the device id, which is null when there is no session.
        if (this.isUiEvent) {
            Logger.INSTANCE.logEvent(NetflixUi(str, (this.controller.playerSession as CloudGameSessionController?)?.getDeviceId()))
        } else {
            Logger.INSTANCE.logEvent(RequestPlayerAccess(str, (this.controller.playerSession as CloudGameSessionController?)?.getDeviceId()))
        }
        return this.controller.stateLock.withLock {
            // The access result is refreshed and read under its own lock.
            val accessResult = this.controller.resultLock.withLock {
                this.controller.refreshAccessResult()
                this.controller.accessResult
            }
            // If no activity is returned, deep-link logging is skipped but resolution still goes
            // ahead.
            val activity = ActivityFinder.waitForActivity(this.controller.activityFinder)
            Log.d(logTag, logPrefix + activity?.componentName)
            if (activity != null) {
                DeepLinkHandler.logDeepLink(activity.intent)
            }
            val result = this.controller.resolveAccess(accessResult, this.isUiEvent)
            // The reported duration includes lock waits, the refresh, the activity wait and
            // resolveAccess.
            this.controller.logAccessResult(accessResult, SystemClock.elapsedRealtime() - start, str, this.isUiEvent)
            result
        }
    }

    companion object {
        private val logPrefix = StringDecryptor.decrypt("")
        private val logTag = StringDecryptor.decrypt("")
    }
}
