package app.playeraccess

import app.model.GraphQLResult
import app.session.ErrorStatus
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Resumes the waiting access check of [handler] with what the session check answered. */
class LogoutResumeCallback(
    val handler: LogoutStateHandler,
    val message: String,
    private val continuation: Continuation<AccessResult>,
) {
    fun onResult(result: GraphQLResult?) {
        if (result != null && result.status.isSucceeded()) {
            continuation.resume(AccessResult(AccessContext.STANDARD, result.status, result.text))
        } else if (result != null) {
            continuation.resume(AccessResult(AccessContext.ERROR, result.status, result.text ?: message))
        } else {
            continuation.resume(AccessResult(AccessContext.ERROR, app.session.StatusCodes.ERROR, message))
        }
    }

    fun onError(status: ErrorStatus) {
        continuation.resume(AccessResult(AccessContext.ERROR, status, status.getMessage() ?: message))
    }
}
