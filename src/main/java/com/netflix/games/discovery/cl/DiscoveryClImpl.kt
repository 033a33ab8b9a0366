package com.netflix.games.discovery.cl

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.TrackingInfo
import com.netflix.cl.model.event.discrete.Presented
import com.netflix.cl.model.event.discrete.Selected
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.discovery.models.GameTrackingInfo
import com.netflix.mediaclient.service.NetflixPlatformProvider
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

/** Sends the discovery events through the client-logging [Logger]. */
class DiscoveryClImpl : DiscoveryCl {
    override val pageType: AppView = AppView.netflixGameMenu

    private var sharedMetadataUuid: String = UUID.randomUUID().toString()

    /** Whether the continue-to-play button's impression was logged already (it is logged once). */
    val impressionLogged = AtomicBoolean(false)

    override fun onPageRequested() {
        sharedMetadataUuid = UUID.randomUUID().toString()
    }

    override fun logGamePageFetch() {
        onPageRequested()
    }

    override fun logError(message: String) {
        Logger.INSTANCE.logEvent(
            ErrorOccurred(
                null,
                ErrorType.network,
                ErrorDetails(message, null, false, null, null),
                NetflixPlatformProvider.getGamePlaySessionId()
            )
        )
    }

    override fun logNetworkError(message: String) {
        logError(message)
    }

    override fun logDataError(message: String) {
        logError(message)
    }

    override fun logCommand(appView: AppView, command: CommandValue) {
        Logger.INSTANCE.logEvent(Selected(appView, pageType, command, null))
    }

    override fun logClick(pageType: AppView, trackingInfo: TrackingInfo) {
        Logger.INSTANCE.logEvent(Selected(AppView.boxArt, pageType, null, trackingInfo))
    }

    override fun logSelection(trackingInfo: TrackingInfo) {
        Logger.INSTANCE.logEvent(Selected(AppView.boxArt, null, null, trackingInfo))
    }

    override fun logImpression(trackingInfo: TrackingInfo) {
        Logger.INSTANCE.logEvent(Presented(AppView.boxArt, false, trackingInfo))
    }

    override fun logGameClicked(trackingInfo: GameTrackingInfo) {
        logClick(pageType, trackingInfo)
    }

    override fun logGameSelected(sharedMetadataUuid: String, trackingInfo: GameTrackingInfo) {
        logSelection(trackingInfo.copy(sharedMetadataUuid = sharedMetadataUuid))
    }

    override fun logGameImpression(trackingInfo: GameTrackingInfo) {
        logImpression(trackingInfo)
    }

    override fun getSharedMetadataUuid(): String = sharedMetadataUuid
}
