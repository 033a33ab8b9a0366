/*
 * Runs the login-configuration GraphQL query once and sends its outcome back to a
 * LoginConfigLoader. A returned payload goes to the loader's onConfigResult, and any exception
 * becomes a failure status sent to the loader's callback. The loader supplies both the repository
 * and the callback, so this class keeps no state of its own apart from the log strings in its
 * companion. Those strings are filled when the companion is first initialized, before fetch can
 * read them.
 */
package app.account.sync

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import app.graphql6.FragmentCAdapter
import app.session.ErrorStatus

class LoginConfigFetchCoroutine(private val loader: LoginConfigLoader) {

    companion object {
        private lateinit var failurePrefix: String
        private lateinit var illegalStateMessage: String
        private lateinit var statusPrefix: String
        private lateinit var logTag: String

        /**
         * Assigns each log string from FetchStatusCoroutine.decodeString. With force set, a nested
         * call with false runs first and the same assignments then run again, so the end state is
         * the same either way.
         */
        @JvmStatic
        fun initStrings(force: Boolean) {
            if (force) {
                initStrings(false)
            }
            failurePrefix = FetchStatusCoroutine.decodeString("")
            statusPrefix = FetchStatusCoroutine.decodeString("")
            illegalStateMessage = FetchStatusCoroutine.decodeString("")
            logTag = FetchStatusCoroutine.decodeString("")
        }

        init {
            // Runs on first use of the class, so the lateinit strings are assigned before fetch
            // reads them.
            initStrings(false)
        }
    }

    /**
     * Must be called from a coroutine; LoginConfigLoader.fetchLoginConfig launches it on
     * Dispatchers.IO.
     */
    suspend fun fetch() {
        try {
            val response = loader.repository.executeQuery(
                FragmentCAdapter()
            ) as ApolloResponse<*>
            // A null data field is passed on as is, and onConfigResult turns it into a failure.
            val data = response.data as NgpLoginConfigurationQuery.Data?
            loader.onConfigResult(data)
        } catch (exc: Exception) {
            // Reached by any Exception, including a ClassCastException from the casts above and
            // anything thrown inside onConfigResult or its success callback, so such errors also
            // end in onFailure.
            Log.c(logTag, StringBuilder(failurePrefix).append(exc.localizedMessage).toString())
            val statusCode = StatusCode.Q0
            // Network errors map to StatusCode.d, and every other exception maps to StatusCode.Q0.
            val statusCode2 = if (exc is ApolloNetworkException) StatusCode.d else statusCode
            val errorStatus: Status = ErrorStatus(statusCode2)
            Log.c(logTag, StringBuilder(statusPrefix).append(errorStatus).toString())
            val errorDetails = ErrorDetails(
                errorStatus.statusCode().value.toString(),
                errorStatus.statusCode().name,
                null, null, null
            )
            // Records the failure as a password sign-in failure before the callback is told.
            Logger.logEvent(SignedInFailedWithErrors(errorDetails, AuthType.password))
            loader.callback.onFailure(errorStatus)
        }
    }
}
