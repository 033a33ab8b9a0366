package app.stats

import com.netflix.games.Callback
import com.netflix.games.progression.stats.AggregatedStat
import com.netflix.games.progression.stats.StatRecord
import com.netflix.games.progression.stats.SubmitStatRecordResult

interface StatsBackend {
    fun fetchStat(statName: String, callback: Callback<AggregatedStat>)

    fun submitRecord(record: StatRecord)

    fun submitRecordNow(record: StatRecord, callback: Callback<SubmitStatRecordResult>)
}
