package app.stats.events

/** Logs the stats events of a game session. */
interface StatsEventLogger : StatsEventSink {
    fun gameContext(): String?

    fun recordResult(statName: String, errorCode: Int)
}
