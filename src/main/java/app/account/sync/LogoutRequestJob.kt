/*
 * Runs one logout mutation for a LogoutManager and routes the result. A normal response goes to
 * LogoutManager.handleLogoutResponse. Any exception instead becomes an error status, which is
 * logged and sent straight to the manager's listener.
 */
package app.account.sync

import app.session.ErrorStatus
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider

internal class LogoutRequestJob(private val owner: LogoutManager) {

    suspend fun run() {
        try {
            // dataAssertNoErrors throws when the response has GraphQL errors or no data, so those
            // cases also end up in the catch block below.
            val response = owner.repository.executeMutation(owner.requestInfo)
            LogoutManager.handleLogoutResponse(owner, response.dataAssertNoErrors.dualFragment)
        } catch (e: Exception) {
            // Network failures are reported as NETWORK_ERROR. Every other exception, including the
            // GraphQL errors raised above, is reported as REQUEST_FAILED.
            var responseCode = StatusCode.REQUEST_FAILED
            Log.error(logTag, "${errorPrefix}${e.localizedMessage}")
            if (e is ApolloNetworkException) {
                responseCode = StatusCode.NETWORK_ERROR
            }
            val info = ErrorStatus(responseCode)
            Logger.logEvent(ErrorOccurred(null, ErrorType.identity,
                ErrorDetails(info.code.value.toString(), info.code.name, null, null, null),
                NetflixPlatformProvider.getGamePlaySessionId()))
            owner.listener?.onLogoutRequestDone(null, info)
        }
    }


companion object {
        private var paramName: String = ""
        private var illegalStateMessage: String = ""
        private var logTag: String = ""
        private var errorPrefix: String = ""

        /**
         * Runs when the companion is first loaded, so logTag and errorPrefix are set before run
         * can reach its catch block.
         */
        init {
            initStrings(false)
        }

        // Loads the string constants used by this job
        fun initStrings(reinitialize: Boolean) {
            if (reinitialize) {
                initStrings(false)
            }
            paramName = (FetchStatusCoroutine.decodeString(""))
            illegalStateMessage = (FetchStatusCoroutine.decodeString(""))
            logTag = (FetchStatusCoroutine.decodeString(""))
            errorPrefix = (FetchStatusCoroutine.decodeString(""))
        }
    }
}
