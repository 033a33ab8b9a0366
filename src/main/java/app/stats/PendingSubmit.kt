/*
 * Bundles one pending stat submission: the callback to answer, the stat being submitted and the
 * timer task that bounds its wait. Equality and hashing use all three values. toString joins them
 * with separator strings that the companion fills through NetworkMonitor.decodeString.
 */
package app.stats

import com.netflix.games.Callback
import com.netflix.games.progression.stats.SubmitStatRecordResult
import com.netflix.games.progression.stats.db.Stat
import java.util.TimerTask

/**
 * Tracks a pending stat-submit callback, the stat being
 * submitted, and the timeout timer task for it.
 */
class PendingSubmit(
    val callback: Callback<SubmitStatRecordResult>,
    val stat: Stat,
    val timerTask: TimerTask
) {
    /**
     * Each field is compared with its own equals, so two instances match only when the callback,
     * stat and timer task are all equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PendingSubmit) return false

        if (callback != other.callback) return false
        if (stat != other.stat) return false
        if (timerTask != other.timerTask) return false

        return true
    }

    /**
     * Combines the same three fields as equals with the 31 multiplier, so equal instances always
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = callback.hashCode()
        result = 31 * result + stat.hashCode()
        result = 31 * result + timerTask.hashCode()
        return result
    }

    override fun toString(): String {
        return "$toStringPrefix$callback$statSeparator$stat$taskSeparator$timerTask)"
    }

    companion object {
        lateinit var taskTag: String
        lateinit var callbackTag: String
        lateinit var taskSeparator: String
        lateinit var statTag: String
        lateinit var statSeparator: String
        lateinit var toStringPrefix: String

        init {
            // Touching NetworkMonitor here runs its companion init first, so the shared table
            // exists before initStrings decodes with it.
            NetworkMonitor.revision = 2054
            initStrings(false)
        }


        fun initStrings(skip: Boolean) {
            if (skip) {
                initStrings(false)
            }
            taskTag = NetworkMonitor.decodeString("")
            callbackTag = NetworkMonitor.decodeString("")
            taskSeparator = NetworkMonitor.decodeString("")
            statTag = NetworkMonitor.decodeString("")
            statSeparator = NetworkMonitor.decodeString("")
            toStringPrefix = NetworkMonitor.decodeString("")
        }
    }
}
