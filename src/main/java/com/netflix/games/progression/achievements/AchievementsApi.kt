package com.netflix.games.progression.achievements

import com.netflix.games.Callback

interface AchievementsApi {
    fun unlockAchievement(achievementId: String, callback: Callback<Achievement>?)

    fun listAchievements(callback: Callback<List<Achievement>>)

    fun showAchievementsPanel()
}
