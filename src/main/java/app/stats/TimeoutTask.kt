/*
 * Runs when a submit's timer expires. It logs, looks up the pending entry by its request id in the
 * reporter's pendingStats, and completes that entry's stat with error code -6 and the timeout
 * message.
 */
package app.stats

import com.netflix.games.NetflixResult
import com.netflix.mediaclient.Log
import java.util.TimerTask

/**
 * [TimerTask] that fires when a pending stat submit has
 * timed out. Completes the pending stat with an error.
 */
class TimeoutTask(
    private val owner: StatsReporter,
    private val requestId: String
) : TimerTask() {

    override fun run() {
        Log.a(logTag, timeoutMessage)
        // If pendingStats has no entry for this id, the task only logs and returns.
        val pending = owner.pendingStats[requestId] ?: return
        owner.completeStat(
            NetflixResult.withError(-6, timeoutMessage),
            pending.stat
        )
    }

    companion object {
        lateinit var timeoutMessage: String
        lateinit var logTag: String

        init {
            NetworkMonitor.revision = 2054
            initStrings(false)
        }

        fun initStrings(skip: Boolean) {
            if (skip) {
                initStrings(false)
            }
            timeoutMessage = NetworkMonitor.decodeString("")
            logTag = NetworkMonitor.decodeString("")
        }
    }
}
