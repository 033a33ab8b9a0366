package com.netflix.mediaclient.ui.gdp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import platform.PlatformAgentInfo

/** Makes the [GdpViewModel] of one game for the game details page. */
class GdpViewModelFactory(
    private val platformAgentInfo: PlatformAgentInfo,
    private val gameId: Int,
    private val sharedUuid: String?,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = GdpViewModel(platformAgentInfo, gameId, sharedUuid) as T
}
