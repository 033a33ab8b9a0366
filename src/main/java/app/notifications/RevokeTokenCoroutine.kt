/*
 * Wraps a raw token string in a NotificationToken and hands revocation to the service, returning
 * its result unchanged. Calling the instance as a function suspends until the service finishes.
 */
package app.notifications

import com.netflix.games.Result
import com.netflix.games.messaging.internal.NotificationToken
import com.netflix.games.messaging.internal.NotificationsService

internal class RevokeTokenCoroutine(
    private val service: NotificationsServiceImpl, private val token: String
) {
    suspend operator fun invoke(): Result<Unit, NotificationsService.RevokeNotificationTokenError> =
        service.revokeTokenWithService(NotificationToken(token))

    companion object {
        // Resets the string decoder's guard state.
        init {
            StringDecoder.state = 6237
        }
    }
}
