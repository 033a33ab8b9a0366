package com.netflix.games.progression.achievements.uiInfra.api.models

/** The achievements of a profile, split into unlocked and locked ones. */
data class AchievementList(
    val unlockedAchievements: List<Achievement>,
    val lockedAchievements: List<Achievement>,
)
