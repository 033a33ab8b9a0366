/*
 * Fetches the current account over GraphQL and turns every outcome into an AccountResult rather
 * than passing an error to the caller. fetchAccount runs AccountQuery through the repository and
 * copies badges and id into AccountData on success. When the payload is missing or an exception is
 * caught, it logs an identity ErrorOccurred event and returns a non-OK status with null data. Log
 * tags and messages come from FetchStatusCoroutine.decodeString.
 */
package app.account.sync

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import app.graphql3.GraphQlRepositoryImpl
import app.graphql.AccountQuery
import app.account.AccountData

class AccountFetcher(gqlr: GraphQlRepositoryImpl) {

    /**
     * The constructor argument is exposed only through the GraphQLRepository interface, so the
     * calls below go through that type.
     */
    val repository: GraphQLRepository = gqlr

    suspend fun fetchAccount(): AccountResult {
        try {
            val request = AccountQuery()
            val result = repository.executeQuery(request)
            // Any exception thrown by dataAssertNoErrors is handled by the catch block below
            // instead of reaching the caller.
            val data = result.dataAssertNoErrors
            val payload = data.account?.account
            // A response without the nested account object is reported with the fixed code -2 in
            // the event, but it is returned to the caller as INTERNAL_ERROR.
            if (payload == null) {
                val statusCode = StatusCode.INTERNAL_ERROR
                Logger.logEvent(
                    ErrorOccurred(
                        null,
                        ErrorType.identity,
                        ErrorDetails(
                            (-2).toString(),
                            FetchStatusCoroutine.decodeString(""),
                            null,
                            null,
                            null
                        ),
                        NetflixPlatformProvider.getGamePlaySessionId()
                    )
                )
                return AccountResult(statusCode, null)
            }
            val account = AccountData(
                payload.badges,
                payload.id
            )
            Log.d(
                FetchStatusCoroutine.decodeString(""),
                FetchStatusCoroutine.decodeString("") + account
            )
            return AccountResult(StatusCode.OK, account)
        } catch (e: Exception) {
            Log.e(
                FetchStatusCoroutine.decodeString(""),
                e.localizedMessage ?: FetchStatusCoroutine.decodeString(""),
                e
            )
            // Only ApolloNetworkException maps to NETWORK_ERROR and every other exception becomes
            // INTERNAL_ERROR. The event carries that code's numeric value and its name.
            val statusCode = if (e is ApolloNetworkException) {
                StatusCode.NETWORK_ERROR
            } else {
                StatusCode.INTERNAL_ERROR
            }
            Logger.logEvent(
                ErrorOccurred(
                    null,
                    ErrorType.identity,
                    ErrorDetails(
                        statusCode.value.toString(),
                        statusCode.name,
                        null,
                        null,
                        null
                    ),
                    NetflixPlatformProvider.getGamePlaySessionId()
                )
            )
            return AccountResult(statusCode, null)
        }
    }
}
