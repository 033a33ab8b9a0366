package com.netflix.games.progression.achievements.db

import androidx.room.RoomDatabase
import app.achievements2.AchievementDao

abstract class AchievementDatabase : RoomDatabase() {
    abstract fun dao(): AchievementDao
}
