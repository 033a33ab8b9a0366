package app.notifications

import com.netflix.games.Result
import com.netflix.games.messaging.internal.NotificationToken
import com.netflix.games.messaging.internal.NotificationsService

internal class RegisterTokenCoroutine(
    private val service: NotificationsServiceImpl, private val token: String
) {
    companion object{
        @JvmField
        var guard = 1411

        // Resets the string decoder's guard state.
        init {
            StringDecoder.state = 6237
        }
    }

    suspend operator fun invoke(): Result<Unit, NotificationsService.RegisterNotificationTokenError> {
        val result = service.registerTokenWithService(NotificationToken(token))
        // Guard check: the counter starts above the threshold, so this branch is not taken.
        if (guard <= 1410) {
            var current: Int
            do {
                current = guard
            } while (current + 39 != 80)
            guard = (current + current) xor 0x1334 xor 0x131e
        }
        return result
    }
}
