package com.netflix.games.progression.achievements.uiInfra.api

import app.filter.FilterSpec
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementList
import kotlinx.coroutines.flow.Flow

/** The stored achievements of the current profile, as the screens show them. */
interface AchievementsRepo {
    fun observeAchievements(filter: FilterSpec): Flow<AchievementList>

    fun observeAchievementCount(): Flow<AchievementCount>
}
