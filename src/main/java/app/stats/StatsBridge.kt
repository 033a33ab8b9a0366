/*
 * Implements StatsApi by passing each call straight to the stats reporter: aggregated-stat reads
 * with their callback, queued record submits without one, and immediate submits with a result
 * callback. None of the calls is handled here.
 */
package app.stats

import com.netflix.games.Callback
import com.netflix.games.progression.stats.AggregatedStat
import com.netflix.games.progression.stats.StatRecord
import com.netflix.games.progression.stats.StatsApi
import com.netflix.games.progression.stats.SubmitStatRecordResult

class StatsBridge(
    backend: StatsReporter
) : StatsApi {
    /**
     * The reporter is kept under its StatsBackend supertype. This val is only ever set from a
     * StatsReporter, so the casts in each method always succeed.
     */
    val backend: StatsBackend = backend

    override fun getAggregatedStat(
        statName: String,
        callback: Callback<AggregatedStat>
    ) {
        (backend as StatsReporter).fetchStat(statName, callback)
    }

    /**
     * No callback is taken, so the caller gets no result back from this path.
     */
    override fun submitStatRecord(record: StatRecord) {
        (backend as StatsReporter).submitRecord(record)
    }

    override fun submitStatRecordNow(
        record: StatRecord,
        callback: Callback<SubmitStatRecordResult>
    ) {
        (backend as StatsReporter).submitRecordNow(record, callback)
    }

    companion object {
        lateinit var callbackTag: String
        lateinit var backendTag: String
        lateinit var statNameTag: String
        lateinit var recordTag: String

        init {
            NetworkMonitor.revision = 2054
            initStrings(false)
        }

        fun initStrings(skip: Boolean) {
            if (skip) {
                initStrings(false)
            }
            callbackTag = NetworkMonitor.decodeString("")
            backendTag = NetworkMonitor.decodeString("")
            statNameTag = NetworkMonitor.decodeString("")
            recordTag = NetworkMonitor.decodeString("")
        }
    }
}
