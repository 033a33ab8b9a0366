package com.netflix.mediaclient.ui.menu.discoverylanding

import com.netflix.depp.impl.pinot.model.ServerElementPageData
import com.netflix.mediaclient.ui.menu.LoadingState

/** The discovery landing's page as shown, and how far its loading is. */
data class DiscoveryViewState(
    val data: ServerElementPageData.PageData? = null,
    val pageLoadingState: LoadingState = LoadingState.INITIAL
)
