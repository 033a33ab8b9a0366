/*
 * Submits a new handle through a GraphQL mutation and turns the reply into a Result carrying a
 * HandleStatus. setHandle sends the request built at construction and passes the response's
 * fragments to toSetHandleResult, which chooses a status, handle or alert by typename. On an
 * Apollo failure it picks ERROR, NETWORK_ERROR or INVALID_HANDLE from the exception type and any
 * errors in the response.
 */
package app.identity

import app.identity.StringTableContinuation.decryptString
import app.autohandle.HandleStatus
import app.graphql.types.DeviceType
import app.graphql.types.ObjectSchemaType29
import app.graphql.types.ProfileSettingsType
import app.graphql.types.TwoInterfaceObjectType
import app.graphql6.FragmentsData
import app.graphql.StringArgMutation
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgentImpl
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest.Result

class HandleSetter(userAgent: UserAgentImpl, handle: String) {
    private val userAgent: UserAgent = userAgent
    /**
     * The mutation is built once from the constructor's handle, so every setHandle call on this
     * instance submits the same handle.
     */
    private val request = StringArgMutation(handle)

    suspend fun setHandle(): Result {
        var response: ApolloResponse<*>? = null
        return try {
            val mutationResponse = userAgent.graphQLRepository.executeMutation(request)
            // The response is kept outside the try so the catch block can read its errors when
            // dataAssertNoErrors throws; if executeMutation itself throws, it stays null.
            response = mutationResponse
            toSetHandleResult(
                mutationResponse.dataAssertNoErrors
                    .fragments
            )
        } catch (e: ApolloException) {
            var result: HandleStatus = HandleStatus.ERROR
            Log.c(decryptString(""), decryptString("") + e.localizedMessage)
            if (e is ApolloNetworkException) {
                result = HandleStatus.NETWORK_ERROR;
            } else {
                // The status becomes INVALID_HANDLE only when some error carries the expected
                // value under the checked extensions key; otherwise it stays ERROR.
                response?.errors?.firstOrNull { error ->
                    error.extensions?.get(decryptString("")) == decryptString("")
                }?.let { result = HandleStatus.INVALID_HANDLE; }
            }
            // Failure results never carry a handle or an alert.
            Result(status = result, handle = null, alert = null)
        }
    }

    private companion object {
        private fun toSetHandleResult(fragmentsData: FragmentsData?): Result {
            // A null fragmentsData has no typename, so it reaches the else branch and yields
            // UNKNOWN.
            return when (fragmentsData?.typename) {
                DeviceType.value.name -> {
                    Result(
                        status = HandleStatus.SUCCESS,
                        handle = fragmentsData.containerHolder?.containerData,
                        alert = null
                    )
                }
                // The three alert statuses differ only in which fragment supplies the alert
                // fields, each read null-safely.
                ProfileSettingsType.value.name -> {
                    Result(
                        status = HandleStatus.ALERT_ONE,
                        handle = null,
                        alert = fragmentsData.fragmentDataC?.alert?.alertFields
                    )
                }
                ObjectSchemaType29.type.name -> {
                    Result(
                        status = HandleStatus.ALERT_TWO,
                        handle = null,
                        alert = fragmentsData.fragmentDataD?.alertData3?.alertFields
                    )
                }
                TwoInterfaceObjectType.objectType.name -> {
                    Result(
                        status = HandleStatus.ALERT_THREE,
                        handle = null,
                        alert = fragmentsData.fragmentDataE?.alertData?.alertFields
                    )
                }
                else -> {
                    Log.c(
                        decryptString(""),
                        decryptString("") + fragmentsData?.typename
                    )
                    Result(HandleStatus.UNKNOWN, null, null)
                }
            };
        }
    }
}
