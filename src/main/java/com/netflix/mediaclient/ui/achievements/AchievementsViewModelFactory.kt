/*
 * Builds AchievementsViewModel with the given repo for ViewModelProvider. create throws
 * IllegalArgumentException unless AchievementsViewModel can be assigned to the requested class, so
 * the unchecked cast to T only happens for that class or its supertypes.
 */
package com.netflix.mediaclient.ui.achievements

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo

/**
 * Viewmodel factory to pass achievementsRepo into achievementsViewModel
 */
internal class AchievementsViewModelFactory(private val repo: AchievementsRepo) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(modelClass.isAssignableFrom(AchievementsViewModel::class.java)) { AchievementsActivity.decodeString("") }
        @Suppress("UNCHECKED_CAST")
        return AchievementsViewModel(
            repo
        ) as T
    }
}
