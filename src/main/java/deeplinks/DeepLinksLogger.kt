package deeplinks

import com.netflix.cl.Logger
import com.netflix.cl.model.context.DeepLinkInput
import com.netflix.games.Result
import com.netflix.games.messaging.internal.DeepLinksService
import com.netflix.games.util.LoggingContext
import java.net.URI
import java.net.URISyntaxException
import logging.SdkLogger

// Reports the deep links the game hands over to the client logging, as the deep-link input context.
internal class DeepLinksLogger(
    private val eventLogger: Logger,
    logger: SdkLogger,
    override val tag: String,
) : DeepLinksService, LoggingContext {

    override val logger: com.netflix.games.util.Logger = logger

    override suspend fun handleDeepLink(
        deepLinkUrl: String,
        processedByGame: Boolean,
    ): Result<Unit, DeepLinksService.HandleDeepLinkError> {
        val uri = try {
            URI(deepLinkUrl)
        } catch (e: URISyntaxException) {
            return Result.Failure(DeepLinksService.HandleDeepLinkError.MalformedUrl(deepLinkUrl))
        }
        if (uri.scheme == null) {
            return Result.Failure(DeepLinksService.HandleDeepLinkError.MalformedUrl(deepLinkUrl))
        }
        return try {
            eventLogger.addContext(DeepLinkInput(false, deepLinkUrl, 1.0))
            Result.Success(Unit)
        } catch (t: Throwable) {
            Result.Failure(DeepLinksService.HandleDeepLinkError.System(t))
        }
    }
}
