package app.stats

import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.progression.stats.AggregatedStat

/**
 * Delivers an aggregated stat result to the given callback.
 */
internal fun deliverAggregatedStat(
    callback: Callback<AggregatedStat>,
    result: NetflixResult<AggregatedStat>
) {
    callback.onResult(result)
}
