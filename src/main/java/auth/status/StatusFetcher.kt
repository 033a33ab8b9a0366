/*
 * Runs the status GraphQL query through the user agent's repository and turns the outcome into an
 * AuthResult. A non-blank token gives SUCCEEDED and a null or blank token gives USERLESS. An
 * ApolloException is passed to reportFailure, which logs it and maps it to FAILED, USER_FAILURE or
 * UNKNOWN.
 */
package auth.status

import app.auth.AuthStatus
import app.graphql6.StatusQuery2
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent

class StatusFetcher(private val userAgent: UserAgent) {
    private val variables = StatusQuery2()

    companion object {
        private val failurePrefix = AuthResult.decodeString("")
        private val logId = AuthResult.decodeString("")
        private val EXTENSION_KEY = AuthResult.decodeString("")
        private val USER_FAILURE_VALUE = AuthResult.decodeString("")
    }

    suspend fun fetchStatus(): AuthResult {
        // Declared outside the try so that reportFailure can still look at the GraphQL errors if
        // the query returned but dataAssertNoErrors threw.
        var response: ApolloResponse<*>? = null

        return try {
            response = userAgent.graphQLRepository.executeQuery(variables)
            val token = response.dataAssertNoErrors.token

            if (!token.isNullOrBlank()) AuthResult(AuthStatus.SUCCEEDED, token)
            else AuthResult(AuthStatus.USERLESS, null)
        } catch (exception: ApolloException) {
            reportFailure(exception, response)
        }
    }

    private fun reportFailure(throwable: Throwable, response: ApolloResponse<*>?): AuthResult {
        Log.error(logId, failurePrefix + throwable.localizedMessage)
        var status = AuthStatus.UNKNOWN

        when {
            // A network failure takes priority over any GraphQL errors, and with neither a network
            // failure nor a response the status stays UNKNOWN.
            throwable is ApolloNetworkException -> status = AuthStatus.FAILED

            response != null -> {
                val errors = response.errors
                if (!errors.isNullOrEmpty()) {
                    for (error in errors) {
                        // The first error whose extension under EXTENSION_KEY equals
                        // USER_FAILURE_VALUE decides USER_FAILURE, and the safe call skips errors
                        // that have no extensions.
                        if (error.extensions?.get(EXTENSION_KEY) == USER_FAILURE_VALUE) {
                            status = AuthStatus.USER_FAILURE
                            break
                        }
                    }
                }
            }
        }

        return AuthResult(status, null)
    }
}
