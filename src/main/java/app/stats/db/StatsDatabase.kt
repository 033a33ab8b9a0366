package app.stats.db

typealias StatsDatabase = com.netflix.games.progression.stats.db.StatsDatabase
