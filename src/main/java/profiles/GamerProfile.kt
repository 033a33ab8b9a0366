/*
 * Serves a player's legacy profile ID and access token, each wrapped in a result that carries
 * either data or an error code and message. Both getters read the sign-in flag from the session
 * agent's current config on every call, so answers follow the live account state rather than the
 * state at construction. Only after that check do they fall back to the constructor values. Each
 * lookup is reported through the event Logger with the device ID from the session controller
 * attached.
 */
package profiles

import clock.Clock
import app.autohandle.MessageHolder
import app.config2.AccountStateKey
import app.config2.UserSessionAgent
import app.controller.CloudGameSessionController
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.mobile.GamerProfileIdAccess
import com.netflix.cl.model.event.discrete.game.mobile.LegacyNetflixAccessTokenGet
import com.netflix.cl.model.event.discrete.game.mobile.LegacyNetflixAccessTokenGetEnd
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.NetflixResult
import com.netflix.games.player.profiles.LegacyProfileFields
import com.netflix.mediaclient.StatusCode
import java.util.UUID

class GamerProfile(
    gamerProfileId: String?,
    gamerAccessToken: String?,
    eventLogger: MessageHolder,
    sessionInfo: CloudGameSessionController,
    profileState: AccountStateKey,
    dependency: Clock,
    ) : LegacyProfileFields {
    private val gamerProfileId = gamerProfileId

    private val gamerAccessToken: String? = gamerAccessToken

    private val profileState = profileState

    private val eventLogger = eventLogger

    private val sessionInfo = sessionInfo

    companion object {
        private lateinit var loggerTag: String
        lateinit var eventTag: String
        lateinit var eventIdTag: String
        private lateinit var sessionTag: String
        private lateinit var uuidTag: String
        private lateinit var successTag: String
        private lateinit var statusCodeTag: String

        private lateinit var dependencyTag: String

        private lateinit var profileIdNotSignedInMessage: String
        private lateinit var profileIdMissingMessage: String

        private lateinit var accessTokenNotSignedInMessage: String
        private lateinit var accessTokenMissingMessage: String

        private lateinit var profileStateTag: String

        init {
            initTags()
        }

        private fun initTags(again: Boolean = false) {
            if(again) {
                initTags()
            }

            profileIdNotSignedInMessage = StringDecoder.decode("")
            sessionTag = StringDecoder.decode("")
            uuidTag = StringDecoder.decode("")
            accessTokenNotSignedInMessage = StringDecoder.decode("")
            accessTokenMissingMessage = StringDecoder.decode("")
            profileStateTag = StringDecoder.decode("")
            eventTag = StringDecoder.decode("")
            eventIdTag = StringDecoder.decode("")
            profileIdMissingMessage = StringDecoder.decode("")
            loggerTag = StringDecoder.decode("")
            successTag = StringDecoder.decode("")
            statusCodeTag = StringDecoder.decode("")
            dependencyTag = StringDecoder.decode("")
        }
    }

    /**
     * Reports a failed lookup as an identity-type ErrorOccurred carrying the given status and code
     * strings plus the device ID; both failure branches of getGamerProfileId call it before
     * returning their error.
     */
    private fun logProfileLookupFailed(code: String, status: String) {
        val deviceId = sessionInfo.getDeviceId()
        val event = ErrorOccurred(
            null,
            ErrorType.identity,
            ErrorDetails(status, code, false, null, null),
            deviceId,
        )
        Logger.logEvent(event)
    }

    override fun getGamerProfileId(): NetflixResult<String?> {
        // profileState must really be a UserSessionAgent or the cast throws; a null isSignedIn()
        // counts as signed out.
        val isSignedIn = (profileState as UserSessionAgent).stateHolder.value.getConfig().isSignedIn() ?: false

        // Sign-in is checked before the stored ID, so a signed-out player who has an ID still gets
        // error -9, after code "-203" with StatusCode.l0 is logged.
        if (!isSignedIn) {
            val code = (-203).toString()
            val status = StatusCode.l0.toString()

            logProfileLookupFailed(code, status)

            return NetflixResult.withError(-9, profileIdNotSignedInMessage)
        }

        // Reached only when signed in; a missing ID is logged as "-83" with StatusCode.I and
        // returned as error -1.
        if (gamerProfileId == null) {
            val code = (-83).toString()
            val status = StatusCode.I.toString()

            logProfileLookupFailed(code, status)

            return NetflixResult.withError(-1, profileIdMissingMessage)
        }

        // The access event is logged only on the success path, after both checks pass.
        val event = GamerProfileIdAccess(
            null,
            sessionInfo.getDeviceId(),
        )
        Logger.logEvent(event)

        return NetflixResult.withData(gamerProfileId)
    }

    /**
     * Unlike getGamerProfileId, this brackets every call, success or failure, with a start and an
     * end event that share one random UUID so the pair can be matched.
     */
    override fun getGamerAccessToken(): NetflixResult<String?> {
        val uuid = UUID.randomUUID().toString()

        // Taken before the start event is built and logged, so the measured duration includes that
        // logging and the device ID lookups.
        val start = System.currentTimeMillis()

        val startEvent = LegacyNetflixAccessTokenGet(
            uuid,
            sessionInfo.getDeviceId(),
        )
        Logger.logEvent(startEvent)

        // Same precedence as getGamerProfileId: not signed in gives -9, signed in with no token
        // gives -1, otherwise the stored token is returned.
        val result: NetflixResult<String?> = if (!((profileState as UserSessionAgent).stateHolder.value.getConfig().isSignedIn() ?: false)) {
            NetflixResult.withError(-9, accessTokenNotSignedInMessage)
        } else {
            val token = gamerAccessToken
            if (token == null) {
                NetflixResult.withError(-1, accessTokenMissingMessage)
            } else {
                NetflixResult.withData(token)
            }
        }

        val deviceId = sessionInfo.getDeviceId()

        // Elapsed time
        val duration = System.currentTimeMillis() - start

        // Carries the result's error message and code, both null when the result holds no error,
        // which is how a successful fetch shows in this event.
        val endEvent = LegacyNetflixAccessTokenGetEnd(
            result.error?.message,
            true,
            1L,
            result.error?.code?.toString(),
            duration,
            uuid,
            deviceId,
        )
        Logger.logEvent(endEvent)

        return result
    }
}
