/*
 * Implements the notification service: it sends push tokens for registration or revocation through
 * reporter objects, and it records notification lifecycle events. Register and revoke each suspend
 * twice in sequence. First they wait for the GraphQL agent to deliver its repository through a
 * listener. Then they wait while a reporter launched with that repository runs its fetch and
 * resumes through a callback. The public entry points wrap this two-stage work in one shared
 * timeout and turn an expiry into a Timeout failure. handleNotificationEvent maps each event kind
 * to a logging event built from the payload and the session's elapsed time.
 */
package app.notifications

import app.agent.AgentLocator
import agents.ServiceAgentLocator
import android.content.Context

import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.LocalNotificationScheduled
import com.netflix.cl.model.event.discrete.PushNotificationAcknowledged
import com.netflix.cl.model.event.discrete.PushNotificationDismissed
import com.netflix.cl.model.event.discrete.PushNotificationPresented
import com.netflix.cl.model.event.discrete.PushNotificationReceived
import com.netflix.games.Result
import com.netflix.games.messaging.internal.NotificationToken
import com.netflix.games.messaging.internal.NotificationsService
import com.netflix.games.messaging.notifications.NotificationEvent
import com.netflix.games.util.LoggingContext
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.msg.GamePlayErrorReporter
import com.netflix.mediaclient.service.msg.PlayStatusReporter
import com.netflix.mediaclient.util.SessionClock
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import app.deviceauth.LicenseAgentApi as GraphQLAgent
import logging.SdkLogger
import app.tracking.JsonTrackingInfo
import tracking.ScheduledNotificationInfo

import kotlin.coroutines.suspendCoroutine
import kotlin.time.Duration
import kotlinx.coroutines.withTimeoutOrNull

internal class NotificationsServiceImpl(
    private val context: Context,
    private val agentRegistry: AgentLocator,
    private val eventLogger: Logger,
    logger: SdkLogger,
    key: String,
    private val timeout: Duration,
) : NotificationsService, LoggingContext {

    override val logger: com.netflix.games.util.Logger = logger

    override val tag = TAG

    /**
     * This method applies no timeout of its own; callers go through registerNotificationToken. Any
     * exception raised while locating the agent is thrown inside the suspendCoroutine block, so it
     * reaches the catch below and becomes a System failure instead of escaping.
     */
    internal suspend fun registerTokenWithService(
        token: NotificationToken,
    ): Result<Unit, NotificationsService.RegisterNotificationTokenError> {
        logInfo("${StringDecoder.decrypt("")}$token)")
        // Wait until the GraphQL agent hands over its repository
        val repository = try {
            suspendCoroutine<GraphQLRepository> { cont ->
                val listener = GraphQLRepositoryCallback(cont)
                // The cast throws when the registry is not a ServiceAgentLocator, and a missing
                // agent throws IllegalStateException. Both are caught below.
                val locator = agentRegistry as ServiceAgentLocator
                val agent: Agent = locator.getAgent(GraphQLAgent::class.java)
                    ?: throw IllegalStateException(StringDecoder.decrypt("") + "")
                Log.log(
                    StringDecoder.decrypt(""),
                    "${StringDecoder.decrypt("")}$listener${StringDecoder.decrypt("")}${agent.agentName}",
                )
                // The listener resumes this coroutine once the agent hands over its repository,
                // which ends the first suspension.
                agent.addListener(listener)
            }
        } catch (t: Throwable) {
            return Result.Failure(NotificationsService.RegisterNotificationTokenError.System(t))
        }

        // The token's value is passed as the reporter's sessionId. RegisterTokenCallback resumes
        // this second suspension with the final result, so the method returns only after the
        // callback fires.
        return suspendCoroutine { cont ->
            val callback = RegisterTokenCallback(this, cont)
            GamePlayErrorReporter(
                sessionId = token.value,
                context = context,
                repository = repository,
                callback = callback,
            ).launchFetch()
        }
    }

    /**
     * Mirrors registerTokenWithService with PlayStatusReporter and RevokeTokenCallback. Failures
     * to locate the agent map to RevokeNotificationTokenError.System.
     */
    internal suspend fun revokeTokenWithService(
        token: NotificationToken,
    ): Result<Unit, NotificationsService.RevokeNotificationTokenError> {
        logInfo("${StringDecoder.decrypt("")}$token)")
        // Wait until the GraphQL agent hands over its repository
        val repository = try {
            suspendCoroutine<GraphQLRepository> { cont ->
                val listener = GraphQLRepositoryCallback(cont)
                val locator = agentRegistry as ServiceAgentLocator
                val agent: Agent = locator.getAgent(GraphQLAgent::class.java)
                    ?: throw IllegalStateException(StringDecoder.decrypt("") + "")
                Log.log(
                    StringDecoder.decrypt(""),
                    "${StringDecoder.decrypt("")}$listener${StringDecoder.decrypt("")}${agent.agentName}",
                )
                agent.addListener(listener)
            }
        } catch (t: Throwable) {
            return Result.Failure(NotificationsService.RevokeNotificationTokenError.System(t))
        }

        return suspendCoroutine { cont ->
            val callback = RevokeTokenCallback(this, cont)
            // The token's value is passed as profileId, and RevokeTokenCallback supplies the
            // returned result.
            PlayStatusReporter(
                profileId = token.value,
                repository = repository,
                callback = callback,
            ).launchFetch()
        }
    }
    /**
     * withTimeoutOrNull yields null when the shared timeout elapses before the inner call returns,
     * and the elvis operator turns that null into a Timeout failure.
     */
    override suspend fun registerNotificationToken(token: NotificationToken) =
        withTimeoutOrNull(timeout) { registerTokenWithService(token) } ?:
            Result.Failure(NotificationsService.RegisterNotificationTokenError.Timeout)

    override suspend fun revokeNotificationToken(token: NotificationToken) =
        withTimeoutOrNull(timeout) { revokeTokenWithService(token) } ?:
            Result.Failure(NotificationsService.RevokeNotificationTokenError.Timeout)

    /**
     * Any exception from parsing the payload or from the event logger becomes a System failure.
     * Success is returned only after the event has been handed to eventLogger.
     */
    override suspend fun handleNotificationEvent(
        event: NotificationEvent,
        payload: String,
    ): Result<Unit, NotificationsService.NotifyNotificationEventError> {
        logInfo("${StringDecoder.decrypt("")}$event${StringDecoder.decrypt("")}$payload)")
        return try {
            val elapsedTime = SessionClock.getElapsedTime()
            // The whole payload is parsed as tracking info for every event kind.
            val trackingInfo = JsonTrackingInfo(payload)
            eventLogger.logEvent(
                when (event) {
                    NotificationEvent.RECEIVED -> PushNotificationReceived(
                        0L,
                        elapsedTime,
                        trackingInfo,
                    )
                    NotificationEvent.PRESENTED -> PushNotificationPresented(
                        elapsedTime,
                        trackingInfo,
                    )
                    NotificationEvent.DISMISSED -> PushNotificationDismissed(
                        elapsedTime,
                        trackingInfo,
                    )
                    NotificationEvent.IGNORED -> PushNotificationDismissed( // ignored events are logged as dismissed
                        elapsedTime,
                        trackingInfo,
                    )
                    NotificationEvent.ACKNOWLEDGED -> PushNotificationAcknowledged(
                        elapsedTime,
                        trackingInfo,
                    )
                    // For scheduled notifications the payload is parsed a second time, as
                    // ScheduledNotificationInfo, to supply the scheduled time and text alongside
                    // the tracking info.
                    NotificationEvent.SCHEDULED -> {
                        val info = ScheduledNotificationInfo(payload)
                        LocalNotificationScheduled(
                            info.timeMillis,
                            info.text,
                            elapsedTime,
                            trackingInfo,
                        )
                    }
                }
            )

            Result.Success(Unit)
        } catch (t: Throwable) {
            Result.Failure(NotificationsService.NotifyNotificationEventError.System(t))
        }
    }

    companion object {
        private val TAG = StringDecoder.decrypt("")
    }
}
