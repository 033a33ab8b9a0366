/*
 * Sends a status query carrying the requester's token and hands the returned data to
 * TokenRequester.onResponse. Any exception is turned into a Status that goes to the requester's
 * callback. Before that, an identity ErrorOccurred event is logged unless the status code is
 * UNREPORTED_ERROR.
 */
package app.account.sync

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.mobile.ErrorOccurred
import com.netflix.cl.model.game.mobile.Error
import com.netflix.cl.model.game.mobile.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import app.graphql6.StatusQuery
import app.session.ErrorStatus
import app.session.StatusCodes

class ReportStatusCoroutine(private val tokenRequest: TokenRequester) {

    suspend fun run() {
        try {
            val request = StatusQuery(tokenRequest.token)
            val result = tokenRequest.repository.executeMutation(request)
            // result.data may be null, and onResponse receives it here without a check.
            TokenRequester.onResponse(tokenRequest, result.data)
        } catch (e: Exception) {
            Log.e(logTag, e.localizedMessage ?: "", e)
            // Network failures wrap NETWORK_ERROR in a new ErrorStatus, and all other failures use
            // the shared STATUS_REPORT_FAILED status.
            val status: Status = if (e is ApolloNetworkException) {
                ErrorStatus(StatusCode.NETWORK_ERROR)
            } else {
                StatusCodes.STATUS_REPORT_FAILED
            }
            // Given the two statuses chosen above, this check skips the event only if one of them
            // carries UNREPORTED_ERROR.
            if (status.statusCode != StatusCode.UNREPORTED_ERROR) {
                Logger.logEvent(
                    ErrorOccurred(
                        ErrorType.identity,
                        Error(
                            status.statusCode.name,
                            status.statusCode.value.toString(),
                            false,
                            null
                        )
                    )
                )
            }
            // onError runs on every caught failure, whether or not the event was logged.
            tokenRequest.callback.onError(status)
        }
    }
    private companion object {
        private var logTag: String = ""
        /**
         * This is run by the private companion's init, so logTag is ready before run logs.
         */
        fun initStrings(debug: Boolean) {
            if (debug) {
                initStrings(false)
            }
            logTag = FetchStatusCoroutine.decodeString("")
        }

        init {
            initStrings(false)
        }
    }
}
