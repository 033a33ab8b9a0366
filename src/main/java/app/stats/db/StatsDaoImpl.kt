package app.stats.db

typealias StatsDaoImpl = StatsDao
