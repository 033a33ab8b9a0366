package com.netflix.games.progression.stats.db

import androidx.room.RoomDatabase
import dao.StatsDaoApi

abstract class StatsDatabase : RoomDatabase() {
    abstract fun statsDao(): StatsDaoApi
}
