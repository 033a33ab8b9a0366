/*
 * Performs a single-sign-on sign-in through a GraphQL mutation and turns every outcome into a
 * LoginResult. signIn runs the mutation built in the constructor, handleResponse chooses success
 * or server error by the response item's __typename, and handleError covers exceptions and any
 * response that fits neither branch. Failures are also recorded as SignedInFailedWithErrors events
 * with AuthType.sso, and StatusMapper turns server error categories into statuses.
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
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import app.graphql.types.Category
import app.graphql.types.RelatedAdapter
import app.graphql.types.PlainObjectTypeSixteenth
import app.graphql6.OwnerData
import app.graphql6.OptionalItemHolder2
import app.graphql6.SettingsMutation
import app.graphql3.GraphQlRepositoryImpl
import netflix.tracking.codec.EventChannel
import app.session.ErrorInfo
import app.session.ErrorStatus
import app.session.StatusCodes
import app.account.AccountData

class SignInController(
    locale: String,
    fallbackLocale: String?,
    repository: GraphQlRepositoryImpl,
    private val listener: EventChannel
) {

    companion object {
        /**
         * Delegates to StatusMapper.fromErrorType, which sets the owner's name as the status
         * message when one is present.
         */
        fun mapErrorStatus(errorType: Category, errorData: OwnerData?): ErrorInfo =
            StatusMapper.fromErrorType(errorType, errorData)
    }

    /**
     * Built once from the locales, so every signIn call on this instance sends the same mutation.
     */
    private val request: SettingsMutation = SettingsMutation(locale, fallbackLocale)
    private val repository: GraphQLRepository = repository

    /**
     * A null exc stands for a response that matched neither handled type; it gets StatusCodes.c0
     * and an empty log message.
     */
    fun handleError(exc: Exception?): LoginResult {
        val errorInfo: ErrorInfo

        val temp = exc?.localizedMessage ?: ""
        Log.b(FetchStatusCoroutine.decodeString(""), temp, arrayOf(exc))

        // Only ApolloNetworkException maps to StatusCode.d; any other exception, and null, maps to
        // StatusCodes.c0.
        when (exc) {
            is ApolloNetworkException -> {
                val statusCode = StatusCode.d
                errorInfo = ErrorStatus(statusCode)
            }
            else -> errorInfo = StatusCodes.c0
        }

        // Build error details struct
        val errorDetails = ErrorDetails(
            exc?.message ?: errorInfo.statusCode.name,
            errorInfo.statusCode.value.toString(),
            null,
            exc?.stackTraceToString(),
            null
        )
        Logger.logEvent(SignedInFailedWithErrors(errorDetails, AuthType.sso))

        // Failure results carry null account data.
        return LoginResult(null, errorInfo)
    }

    fun handleResponse(response: OptionalItemHolder2): LoginResult {

        val item = response.item

        // A null item gives a null typename, which falls to the else branch.
        when (item?.__typename) {
            RelatedAdapter.type.name -> {
                val objHolder = response.item!!.objectRef
                // If the matched type has no objectRef, control leaves the when and ends in
                // handleError(null) without the unknown-type log.
                if (objHolder != null) {
                    val accountPayload = objHolder.objectValue.a
                    val accountData = AccountData(accountPayload.badges, accountPayload.id)
                    val message = StringBuilder(FetchStatusCoroutine.decodeString(""))
                        .append(accountData).toString()
                    Log.a(FetchStatusCoroutine.decodeString(""), message)
                    // Success pairs the account data with StatusCodes.a.
                    return LoginResult(accountData, StatusCodes.a)
                }
            }
            PlainObjectTypeSixteenth.Companion.objectType().name -> {
                val errorHolder = response.item!!.idRef
                if (errorHolder != null) {
                    // The server's category and owner decide the status, as mapped by
                    // StatusMapper.fromErrorType.
                    val errorStatus = mapErrorStatus(errorHolder.category, errorHolder.owner)
                    Log.c(
                        FetchStatusCoroutine.decodeString(""),
                        StringBuilder(FetchStatusCoroutine.decodeString(""))
                            .append(errorHolder.category.rawValue)
                            .append(FetchStatusCoroutine.decodeString(""))
                            .append(errorStatus)
                            .toString()
                    )
                    val errorDetails = ErrorDetails(
                        errorHolder.category.name,
                        errorStatus.statusCode.value.toString(),
                        null, null, null
                    )
                    Logger.logEvent(SignedInFailedWithErrors(errorDetails, AuthType.sso))
                    return LoginResult(null, errorStatus)
                }
            }
            else -> {
                Log.c(
                    FetchStatusCoroutine.decodeString(""),
                    StringBuilder(FetchStatusCoroutine.decodeString(""))
                        .append(response.item?.__typename).toString()
                )
            }
        }

        // Reached for unknown types and for matched types whose holder is null.
        return handleError(null)
    }

    suspend fun signIn(): LoginResult {
        try {
            val optionalResponse = repository.executeMutation(request, null, null, true, null)
            // dataAssertNoErrors throws when the response has GraphQL errors or no data, so those
            // cases reach handleError as exceptions. A payload of another type raises a
            // ClassCastException, which is handled the same way.
            val response = (optionalResponse as ApolloResponse<*>).dataAssertNoErrors as OptionalItemHolder2
            return handleResponse(response)
        } catch (exc: Exception) {
            return handleError(exc)
        }
    }
}
