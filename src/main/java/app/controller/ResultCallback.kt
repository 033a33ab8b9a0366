package app.controller

import app.model.GraphQLResult
import app.session.ErrorStatus

/** Receives the outcome of a session fetch on the main thread. */
interface ResultCallback {
    fun onResult(result: GraphQLResult?)

    fun onError(status: ErrorStatus)
}
