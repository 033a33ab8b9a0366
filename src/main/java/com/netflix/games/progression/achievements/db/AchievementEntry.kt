package com.netflix.games.progression.achievements.db

import app.achievements2.AchievementCategory
import app.achievements2.AchievementCategory2

/** One stored achievement of a profile; the profile and the achievement id form its key. */
data class AchievementEntry(
    val profileGuid: String,
    val achievementId: String,
    val localizedName: String?,
    val description: String?,
    val label: String?,
    val imageUrl: String?,
    val lockedImageUrl: String?,
    val unlockedAt: Long?,
    val updatedAt: Long?,
    val createdAt: Long?,
    val category: AchievementCategory,
    val detail: String?,
    val timestamp: Long,
    val state: AchievementCategory2,
    val progress: Int,
    val progressTarget: Int,
    val points: Int,
)
