package app.stats2

import com.netflix.games.NetflixResult
import com.netflix.games.progression.stats.SubmitStatRecordResult

/** Submits a batch of stored stats to the server. */
interface StatSubmitter {
    fun submitStats(): List<NetflixResult<SubmitStatRecordResult>>
}
