package com.netflix.games.progression.stats

import com.netflix.games.Callback

interface StatsApi {

    fun getAggregatedStat(statName: String, callback: Callback<AggregatedStat>)

    fun submitStatRecord(record: StatRecord)

    fun submitStatRecordNow(record: StatRecord, callback: Callback<SubmitStatRecordResult>)
}
