package com.netflix.mediaclient.ui.menu.discoverylanding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.games.discovery.cl.DiscoveryCl
import com.netflix.games.discovery.uiInfra.DiscoveryRepoImpl
import com.netflix.mediaclient.ui.menu.MenuSettingType
import platform.PlatformAgentInfo

/** Makes the [DiscoveryViewModel] of the discovery landing of [type]. */
class DiscoveryViewModelFactory(
    private val appConfig: PlatformAgentInfo,
    private val discoveryCl: DiscoveryCl,
    private val type: MenuSettingType
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(DiscoveryViewModel::class.java)) {
            return DiscoveryViewModel(DiscoveryRepoImpl(appConfig), discoveryCl, type) as T
        }
        throw IllegalArgumentException(modelClass.name)
    }
}
