/*
 * Adapts the platform's revoke-token listener to a suspended coroutine, logging each outcome
 * through the owning service before resuming the continuation. Success resumes with
 * Result.Success(Unit). Failure resumes normally too, carrying a Network error built from the
 * status code and message.
 */
package app.notifications

import com.netflix.games.Result
import com.netflix.games.messaging.internal.NotificationsService
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.msg.RevokeTokenResultListener
import kotlin.Unit
import kotlin.coroutines.Continuation

internal class RevokeTokenCallback(
    private val service: NotificationsServiceImpl,
    private val continuation: Continuation<Result<Unit, NotificationsService.RevokeNotificationTokenError>>
): RevokeTokenResultListener{
    override fun onFailure(status: Status) {
        service.logInfo(StringDecoder.decrypt("") + status)
        // The outer kotlin.Result is a success here as well, so the caller receives the revoke
        // failure as a value rather than as an exception.
        continuation.resumeWith(kotlin.Result.success(Result.Failure(NotificationsService.RevokeNotificationTokenError.Network(status.statusCode.value, status.getMessage()))))
    }

    override fun onSuccess() {
        service.logInfo(StringDecoder.decrypt(""))
        continuation.resumeWith(kotlin.Result.success(Result.Success(Unit)))
    }

    companion object{
        // Resets the string decoder's guard state.
        init {
            StringDecoder.state = 6237
        }
    }
}
