package statssource

import app.controller.CloudGameSessionController
import app.stats.StatMappings
import app.stats.events.StatsEventLogger
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.StatEventCompleted
import com.netflix.cl.model.event.discrete.game.SummarizeStatDB
import com.netflix.cl.model.game.StatDbRecord
import com.netflix.cl.model.game.StatItem
import com.netflix.cl.model.game.StatsService
import com.netflix.games.errors.ErrorCodes
import com.netflix.games.progression.stats.db.Stat
import com.netflix.mediaclient.service.NetflixPlatformProvider

/**
 * Logs the stats events (aggregated-stat results, the state of the local stats store)
 * of the session run by [controller].
 */
class StatsSourceImpl(
    val controller: CloudGameSessionController
) : StatsEventLogger {

    override fun gameContext(): String? = NetflixPlatformProvider.getGamePlaySessionId()

    override fun recordResult(statName: String, errorCode: Int) {
        Logger.INSTANCE.logEvent(
            StatEventCompleted(
                StatItem(statName, null, ""),
                StatsService.fetchAggregatedStat,
                0L,
                ErrorCodes.getErrorString(errorCode),
                gameContext(),
            )
        )
    }

    override fun onStatsLoaded(stats: List<Stat>) {
        val records = stats.map {
            StatDbRecord(it.version.toString(), StatMappings.mapper.map(it), it.statName, it.count.toLong())
        }
        Logger.INSTANCE.logEvent(SummarizeStatDB(records.toTypedArray(), gameContext()))
    }
}
