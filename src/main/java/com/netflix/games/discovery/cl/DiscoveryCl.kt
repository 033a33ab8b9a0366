package com.netflix.games.discovery.cl

import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.TrackingInfo
import com.netflix.games.discovery.models.GameTrackingInfo

/** Client logging of the game pages of the menu and the discovery landing. */
interface DiscoveryCl {
    /** The screen the pages are shown on, sent with clicks and passed on to the screens they open. */
    val pageType: AppView

    fun onPageRequested()

    fun logGamePageFetch()

    fun logError(message: String)

    fun logNetworkError(message: String)

    fun logDataError(message: String)

    fun logCommand(appView: AppView, command: CommandValue)

    fun logClick(pageType: AppView, trackingInfo: TrackingInfo)

    fun logSelection(trackingInfo: TrackingInfo)

    fun logImpression(trackingInfo: TrackingInfo)

    fun logGameClicked(trackingInfo: GameTrackingInfo)

    fun logGameSelected(sharedMetadataUuid: String, trackingInfo: GameTrackingInfo)

    fun logGameImpression(trackingInfo: GameTrackingInfo)

    /** The id shared by the events of the page load now shown; a game opened from it carries it along. */
    fun getSharedMetadataUuid(): String
}
