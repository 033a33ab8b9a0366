/*
 * Reports Netflix access button telemetry through the shared Logger instance: show and hide API
 * requests, the button being presented or selected, and API errors. Each method builds one event
 * and logs it at once, with no state kept between calls. Show and hide requests read the current
 * game play session id from NetflixPlatformProvider when they are called, while the error event
 * uses whatever session id the caller passes in.
 */
package com.netflix.mediaclient.ui.impl

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.Presented
import com.netflix.cl.model.event.discrete.Selected
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.mobile.NetflixAccessButtonRequest
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.service.NetflixPlatformProvider

internal object SdkUICLImpl : SdkUICL {
    override fun logHideNetflixAccessButtonApi() {
        Logger.INSTANCE.logEvent(
            NetflixAccessButtonRequest(
                CommandValue.HideCommand,
                NetflixPlatformProvider.getGamePlaySessionId()
            )
        )
    }

    override fun logNetflixAccessButtonApiError(message: String, gamePlaySessionId: String?) {
        // Only the message is filled in the error details; the other fields are null or false, and
        // the first ErrorOccurred argument is null.
        Logger.INSTANCE.logEvent(
            ErrorOccurred(
                null,
                ErrorType.netflixAccessButtonApi,
                ErrorDetails(message, null, false, null, null),
                gamePlaySessionId
            )
        )
    }

    override fun logNetflixAccessButtonPresented() {
        Logger.INSTANCE.logEvent(Presented(AppView.gameNetflixAccessButton, false, null))
    }

    override fun logNetflixAccessButtonSelected() {
        // Selecting the button is logged as the view-account-menu command.
        Logger.INSTANCE.logEvent(Selected(AppView.gameNetflixAccessButton, null, CommandValue.ViewAccountMenuCommand, null))
    }

    override fun logShowNetflixAccessButtonApi() {
        Logger.INSTANCE.logEvent(
            NetflixAccessButtonRequest(
                CommandValue.ShowCommand,
                NetflixPlatformProvider.getGamePlaySessionId()
            )
        )
    }
}
