package com.netflix.mediaclient.ui.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.games.discovery.cl.DiscoveryCl
import com.netflix.games.discovery.uiInfra.DiscoveryRepoImpl
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import platform.PlatformAgentInfo

/** Makes the [MenuSettingsViewModel] of the menu fragments. */
class MenuSettingsViewModelFactory(
    private val achievementsRepo: AchievementsRepo,
    private val platformAgentInfo: PlatformAgentInfo,
    private val discoveryCl: DiscoveryCl
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(MenuSettingsViewModel::class.java)) {
            return MenuSettingsViewModel(
                MenuSettingsRepository(),
                achievementsRepo,
                DiscoveryRepoImpl(platformAgentInfo),
                discoveryCl
            ) as T
        }
        throw IllegalArgumentException(modelClass.name)
    }
}
