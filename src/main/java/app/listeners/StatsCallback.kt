package app.listeners

import com.netflix.games.progression.stats.db.Stat

/** Told the stats stored under a name before the store changes them. */
interface StatsCallback : StatsListener {
    fun onStatsLoaded(stats: List<Stat>)
}
