/*
 * Fetches the current profile's handle through a GraphQL mutation and returns it as a
 * NetflixResult. fetchCurrentHandle checks for a current profile, runs the mutation and hands the
 * result to toNetflixResult, which chooses data or error by its __typename. Apollo failures are
 * caught and turned into error codes.
 */
package app.identity

import app.identity.StringTableContinuation.decryptString
import app.graphql.types.MediaType
import app.graphql.types.ProductType
import app.graphql6.HeaderAdapter
import app.graphql6.ResetLanguageResult
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent

class CurrentHandleFetcher(private val userAgent: UserAgent) {
    private val request = HeaderAdapter()

    suspend fun fetchCurrentHandle(): NetflixResult<String> {
        return try {
            // With no current profile, returns code -3 before any network call.
            if (userAgent.currentProfile == null) {
                return NetflixResult.withError(-3)
            }
            val dataAssertNoErrors =
                userAgent.graphQLRepository.executeMutation(request).dataAssertNoErrors
            toNetflixResult(
                dataAssertNoErrors.result
            )
        } catch (e: ApolloException) {
            val message = e.localizedMessage
            Log.a(decryptString(""), e, decryptString(""), *arrayOfNulls<Any>(0))
            // Network failures map to -7 and every other Apollo failure to -1, each carrying the
            // exception's localized message.
            NetflixResult.withError(
                if (e is ApolloNetworkException) -7 else -1,
                message
            )
        }
    }

    companion object {
        private fun toNetflixResult(result: ResetLanguageResult?): NetflixResult<String> {
            // A null result gives a null typename, which falls through to the else branch and a
            // generic -1.
            return when (result?.__typename) {
                ProductType.value.name -> NetflixResult.withData(
                    result.success!!.name
                )
                MediaType.value.name -> {
                    NetflixResult.withError(-1, result.error?.value)
                }
                else -> {
                    Log.c(
                        decryptString(""),
                        decryptString("") + result?.__typename + decryptString("")
                    )
                    NetflixResult.withError(-1, decryptString(""))
                }
            }
        }
    }
}
