/*
 * Serves the current profile to game code and reports each request as a pair of logged events.
 * getCurrentProfile logs a start event, checks platform readiness and then profile availability,
 * and returns either an error result or the profile's fields plus a GamerProfile. It then logs an
 * end event with the outcome and latency under the same request id. setPreferredLanguage passes
 * straight through to the user agent.
 */
package profiles

import app.config2.AccountStateKey
import app.controller.CloudGameSessionController
import com.netflix.cl.model.event.discrete.game.mobile.CurrentProfileGet
import com.netflix.cl.model.event.discrete.game.mobile.CurrentProfileGetEnd
import com.netflix.games.NetflixResult
import com.netflix.games.player.profiles.CurrentProfile
import com.netflix.games.player.profiles.ProfileStore
import com.netflix.games.util.Logger
import com.netflix.games.util.LoggingContext
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import app.autohandle.MessageHolder
import java.util.UUID
import logging.SdkLogger
import netflix.tracking.codec.EventLoggerImpl
import clock.Clock

// Profile store backed by the user agent's current profile
class ConflictWriteBlock(
        private val platform: NetflixPlatform,
        private val userAgent: UserAgent,
        private val cloudGameSessionController: CloudGameSessionController,
        private val accountState: AccountStateKey,
        eventLogger: EventLoggerImpl,
        notificationConfig: SdkLogger,
        connectionId: String
) : ProfileStore, LoggingContext {

    override val tag: String
        get() = StringDecoder.decode("")

    override val logger: Logger = notificationConfig
    /**
     * Built once and handed to every GamerProfile this store returns, so all of them share one
     * event holder.
     */
    private val messageHolder = MessageHolder(eventLogger)

    override fun getCurrentProfile(): NetflixResult<CurrentProfile> {
        val profile = userAgent.currentProfile
        val controlledDeviceId = cloudGameSessionController.getDeviceId()
        val playerId = Clock.instance
        val startTime = System.currentTimeMillis()
        // A fresh id per call links the start and end events of this request.
        val requestId = UUID.randomUUID().toString()
        val currentProfileGet = CurrentProfileGet(requestId, controlledDeviceId)
        com.netflix.cl.Logger.INSTANCE.logEvent(currentProfileGet)

        // The readiness check comes first, so -2 is returned even when there is also no profile;
        // -3 covers both a missing profile and a pending profile gate or menu.
        val result: NetflixResult<CurrentProfile> = if (!platform.isReady) {
            logDebug(StringDecoder.decode(""))
            NetflixResult.withError(-2, StringDecoder.decode(""))
        } else if (profile == null || userAgent.shouldShowProfileGateOrMenu()) {
            logDebug(StringDecoder.decode(""))
            NetflixResult.withError(-3, StringDecoder.decode(""))
        } else {
            // Success carries ucid, handle and game language, plus a GamerProfile built from the
            // gamer id and token and the shared session state.
            NetflixResult.withData(StringDecoder(profile.getUcid(),
                    profile.getFullHandle(),
                    profile.getGamePreferredLanguage(),
                    GamerProfile(profile.getGamerProfileId(),
                            profile.getGamerAccessToken(),
                            messageHolder,
                            cloudGameSessionController,
                            accountState,
                            playerId)))
        }

        // Report the outcome and latency of the request
        val latency = System.currentTimeMillis() - startTime
        // Error message and code are null on success; latency is measured from before the start
        // event was logged, e.g. start 1000 ms and end 1012 ms gives 12.
        val currentProfileGetEnd = CurrentProfileGetEnd(result.error?.message,
                result.data != null,
                1L,
                result.error?.code?.toString(),
                latency,
                requestId,
                controlledDeviceId)
        com.netflix.cl.Logger.INSTANCE.logEvent(currentProfileGetEnd)
        return result
    }

    /**
     * No readiness or profile check here, unlike getCurrentProfile.
     */
    override fun setPreferredLanguage(preferredLanguage: String) {
        userAgent.setPreferredLanguage(preferredLanguage)
    }
}
