package com.netflix.mediaclient.ui.achievements

import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementStatus

val AchievementStatus.sublistType: SublistTitlesController.SublistType
    get() {
        return when (this) {
            is AchievementStatus.HiddenStatus -> SublistTitlesController.SublistType.LOCKED
            is AchievementStatus.UnlockedStatus -> SublistTitlesController.SublistType.UNLOCKED
        }
    }

/** Names the sublists (unlocked, locked) of the achievements list. */
class SublistTitlesController {
    enum class SublistType {
        UNLOCKED,
        LOCKED,
    }

    /** Tells the total width in pixels each sublist takes. */
    interface SublistWidthProvider {
        var sublistTypeWidthMap: Map<SublistType, Int>?
    }
}
