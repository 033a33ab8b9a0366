/*
 * Checks whether a player handle is available by running a single GraphQL query through the user
 * agent's repository and turning the reply into a CheckHandleAvailabilityRequest.Result. A
 * successful reply goes to mapResponse, which picks a status from the returned typename. Any
 * ApolloException is logged and turned into an error status instead of being rethrown.
 */
package app.identity

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import app.autohandle.HandleStatus
import app.graphql.types.HandleTakenType
import app.graphql.types.ObjectSchemaType13
import app.graphql6.HandleAvailabilityData
import app.graphql.StringArgQuery
import app.graphql6.HandleAvailabilityResponse

class HandleAvailabilityChecker(
    val userAgent: UserAgent,
    handle: String,
) {
    /**
     * Built once per checker, so repeated calls to checkAvailability reuse the same handle
     * argument.
     */
    val query = StringArgQuery(handle)

    suspend fun checkAvailability(): CheckHandleAvailabilityRequest.Result {
        // Declared outside the try so the catch block can still read GraphQL errors; it stays null
        // when executeQuery itself throws.
        var response: ApolloResponse<HandleAvailabilityResponse>? = null
        try {
            response = userAgent.graphQLRepository.executeQuery(query)
            // dataAssertNoErrors throws an ApolloException when the reply has errors or no data,
            // so error replies reach the catch with response already set.
            val data: HandleAvailabilityData? = response.dataAssertNoErrors.handleAvailability
            return mapResponse(data)
        } catch (e: ApolloException) {
            Log.error(StringTableContinuation.decryptString(""), StringBuilder(StringTableContinuation.decryptString("")).append(e.localizedMessage).toString())
            // Network failures and errors carrying a specific extension value get their own status
            val handleError = when {
                // Checked first because a network failure usually leaves response null, so there
                // are no GraphQL errors to inspect.
                e is ApolloNetworkException -> HandleStatus.NETWORK_ERROR
                // Only the first error whose extensions hold the expected key and value counts;
                // with no match, or a null response, the status falls through to ERROR.
                response?.errors?.firstOrNull {
                    it.extensions?.get(StringTableContinuation.decryptString("")) == StringTableContinuation.decryptString("") } != null -> HandleStatus.INVALID_HANDLE
                else -> HandleStatus.ERROR
            }
            return CheckHandleAvailabilityRequest.Result(handleError, null)
        }
    }

    companion object {
        // The response's typename decides the status; only one type carries alert fields
        fun mapResponse(data: HandleAvailabilityData?): CheckHandleAvailabilityRequest.Result {
            // A null data gives a null typename, which lands in the else branch and logs "null"
            // with UNKNOWN.
            return when (data?.typename) {
                HandleTakenType.type.name -> CheckHandleAvailabilityRequest.Result(HandleStatus.ALERT_ONE, null)
                // Only this branch passes alert fields; the safe-call chain yields null if any
                // link is missing.
                ObjectSchemaType13.type.name -> CheckHandleAvailabilityRequest.Result(HandleStatus.ALERT_TWO, data?.handleAvailabilityFields?.alertContainer?.fields)
                else -> {
                    Log.error(StringTableContinuation.decryptString(""), StringBuilder(StringTableContinuation.decryptString("")).append(data?.typename).toString())
                    CheckHandleAvailabilityRequest.Result(HandleStatus.UNKNOWN, null)
                }
            }
        }
    }
}
