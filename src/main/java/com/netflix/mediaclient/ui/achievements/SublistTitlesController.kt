package com.netflix.mediaclient.ui.achievements

import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementStatus

val AchievementStatus.sublistType: SublistTitlesController.SublistType
    get() {
        return when (this) {
            is AchievementStatus.HiddenStatus -> SublistTitlesController.SublistType.LOCKED
            is AchievementStatus.UnlockedStatus -> SublistTitlesController.SublistType.UNLOCKED
        }
    }
