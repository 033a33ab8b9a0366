/*
 * Forwards deep-link reports to a DeepLinksService without blocking the caller. The launched
 * coroutine logs the URL and flag, awaits the service and logs any failure result. The class is
 * its own CoroutineScope, so the injected context (IO by default) decides where that work runs.
 */
package com.netflix.games.messaging.internal

import com.netflix.games.messaging.deeplinks.DeepLinksApi
import com.netflix.games.util.Logger
import com.netflix.games.util.LoggingContext
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class DeepLinksClientImpl(
    private val deepLinksService: DeepLinksService,
    override val logger: Logger,
    override val tag: String = NotificationToken.decodeString(""),
    override val coroutineContext: CoroutineContext = Dispatchers.IO,
) : DeepLinksApi, CoroutineScope, LoggingContext {
    override fun handleDeepLink(deepLinkUrl: String, processedByGame: Boolean) {
        // Returns as soon as the coroutine is launched, so outcomes show up only in the logs.
        launch { doHandleDeepLink(deepLinkUrl, processedByGame) }
    }

    private suspend fun doHandleDeepLink(deepLinkUrl: String, processedByGame: Boolean) {
        logInfo(
            NotificationToken.decodeString("") + deepLinkUrl +
                NotificationToken.decodeString("") + processedByGame + "",
        )
        deepLinksService.handleDeepLink(deepLinkUrl, processedByGame)
            .logFailure()
    }

    companion object {
        internal const val TAG = ""
    }
}
