package app.controller

import app.model.GraphQLResult
import app.playeraccess.LogoutResumeCallback
import app.session.ErrorStatus

// Hands the answer of the session check to the access check that waits on it.
class LoginCallback(
    private val callback: LogoutResumeCallback,
    private val userSession: DownloadState.UserSession,
) : ResultCallback {

    override fun onResult(result: GraphQLResult?) {
        callback.onResult(result)
    }

    override fun onError(status: ErrorStatus) {
        callback.onError(status)
    }
}
