package app.stats

import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.progression.stats.AggregatedStat
import com.netflix.mediaclient.Log
import app.stats.events.StatsEventLogger
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * [TimerTask] that fires when an aggregated-stat fetch has timed out.
 * Answers the waiting callback with a timeout error if it is still waiting.
 */
class FetchTask(
    private val ref: AtomicReference<Callback<AggregatedStat>?>,
    private val owner: StatsReporter,
    private val statName: String
) : TimerTask() {

    override fun run() {
        val callback = ref.getAndSet(null) ?: return
        Log.a(NetworkMonitor.logTag, statName)
        MainScope().launch {
            deliverAggregatedStat(callback, NetflixResult.withError(-6))
        }
        (owner.eventSink as StatsEventLogger).recordResult(statName, -6)
    }
}
