/*
 * Runs one GraphQL mutation through the user agent's repository on an IO coroutine and reports the
 * outcome to a ResultCallback on the main thread. A SessionContext is built once when the client
 * is constructed and reused for every fetch. launchFetch turns a returned item into a
 * GraphQLResult through mapResponse. It turns an ApolloException into a status code and then calls
 * either onResult or onError. The companion's decode turns stored literals back into text for log
 * tags and error-extension matching.
 */
package app.graphql2

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import app.controller.ResultCallback
import app.graphql.types.LicenseServiceType
import app.graphql.types.PlaybackServiceType
import app.graphql.types.ServiceType
import app.graphql.types.SingleInterfaceObjectTypeSecond
import app.graphql6.ContainerWrapper
import app.graphql6.ResponseItem
import app.graphql6.SessionContext
import app.model.ActionInfo
import app.model.ErrorInfo
import app.model.GraphQLResult
import app.session.DefaultStatus
import app.session.ErrorStatus
import app.session.StatusCodes
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GraphQLClient(
    private val userAgent: UserAgent,
    sessionToken: String,
    deviceInfo: String?
) {

    /**
     * The game play session id is read once here, so this instance keeps the value current at
     * construction.
     */
    private val session = SessionContext(
        sessionToken = sessionToken,
        deviceInfo = deviceInfo,
        gameSessionId = NetflixPlatformProvider.getGamePlaySessionId()
    )

    fun launchFetch(callback: ResultCallback) {
        // Each call creates a fresh scope on Dispatchers.IO that nothing keeps a reference to.
        // Callbacks are switched to Dispatchers.Main.
        CoroutineScope(Dispatchers.IO).launch {
            // Declared outside the try so the catch block can inspect the errors of a response
            // that arrived but failed the no-errors check. It stays null when executeMutation
            // itself throws.
            var lastResponse: ApolloResponse<ContainerWrapper>? = null
            try {
                lastResponse = userAgent.graphQLRepository.executeMutation(session)
                val container = lastResponse.dataAssertNoErrors
                val responseItem = container.item

                // A missing item is reported as onResult(null), not as an error.
                val result = if (responseItem != null) {
                    mapResponse(responseItem)
                } else {
                    null
                }

                withContext(Dispatchers.Main) {
                    callback.onResult(result)
                }
            } catch (e: ApolloException) {
                // Default status for any ApolloException that is neither a matched GraphQL error
                // nor a network failure.
                var status = StatusCode.REQUEST_FAILED

                val message = StringBuilder(decode(""))
                    .append(e.localizedMessage)
                    .append(decode(""))
                    .append(e.cause)
                    .toString()

                Log.error(decode(""), message)

                // Finds the first error whose extensions entry under the decoded key equals the
                // decoded value. This can only match when a response was received.
                val gqlError = lastResponse?.errors?.firstOrNull {
                    it.extensions?.get(decode("")) == decode("")
                }

                // A matched GraphQL error goes to onResult with GRAPHQL_ERROR and all payload
                // fields null. The early return keeps onError from also being called.
                if (gqlError != null) {
                    status = StatusCode.GRAPHQL_ERROR
                    withContext(Dispatchers.Main) {
                        callback.onResult(
                            GraphQLResult(ErrorStatus(status), null, null, null, null, null)
                        )
                    }
                    return@launch
                } else if (e is ApolloNetworkException) {
                    // Unwraps platformCause, then IOException, then StatusCodeError to take the
                    // transport-layer status. Any break in that chain falls back to NETWORK_ERROR.
                    val statusCodeError =
                        (e.platformCause as? IOException)?.cause as? StatusCodeError
                    status = statusCodeError?.statusCode ?: StatusCode.NETWORK_ERROR
                }

                Log.debug(decode(""), StringBuilder(decode("")).append(status).toString())
                withContext(Dispatchers.Main) {
                    callback.onError(ErrorStatus(status))
                }
            }
        }
    }

    /**
     * Fills only the fields that the item's concrete type carries and leaves the rest null. status
     * is a val assigned in each when branch, so any new branch must set it.
     */
    private fun mapResponse(responseItem: ResponseItem): GraphQLResult {
        val status: DefaultStatus
        var text: String? = null
        var label: String? = null
        var duration: Double? = null
        var error: ErrorInfo? = null
        var action: ActionInfo? = null

        when (responseItem.name) {
            SingleInterfaceObjectTypeSecond.Companion.objectType.name -> {
                status = StatusCodes.defaultStatus

                val measureData = responseItem.measure
                text = measureData?.optionalData?.text
                duration = measureData?.amount

                // The nested conditional adds a label for the playback type or an ErrorInfo from
                // reason and localized text for the license type. Other typenames add nothing.
                measureData?.conditional?.let { conditional ->
                    when (conditional.typename) {
                        PlaybackServiceType.Companion.objectType.name -> {
                            label = conditional.nameOnly?.name
                        }
                        LicenseServiceType.Companion.objectType.name -> {
                            error = ErrorInfo(
                                conditional.localized?.reason?.rawValue,
                                conditional.localized?.localizedString?.text
                            )
                        }
                    }
                }
            }
            ServiceType.Companion.objectType.name -> {
                status = StatusCodes.defaultStatus

                val actionWithText = responseItem.action!!
                action = ActionInfo(
                    actionWithText.action.rawValue,
                    actionWithText.localizedString?.value
                )
            }
            else -> {
                // Unknown typenames still yield a result, carrying the unsupported status and no
                // payload.
                status = StatusCodes.unsupportedTypeStatus
            }
        }

        return GraphQLResult(status, text, label, error, action, duration)
    }

    companion object {
        /**
         * Built lazily on the first decode call and shared by all later calls.
         */
        private var keyTable: CharArray? = null

        // Decodes string literals that are stored XOR-encoded against a generated key table.
        @JvmStatic
        fun decode(s: String): String {
            if (keyTable == null) {
                val table = CharArray(32767)
                var key = 3
                for (i in 0 until 32767) {
                    // Each entry falls in 0..62. For example, i=0 gives (3+3+114)%63=57, and i=1
                    // then gives (57+56+114)%63=38.
                    key = (key + (key xor i) + 114) % 63
                    table[i] = key.toChar()
                }
                keyTable = table
            }
            val table = keyTable!!
            val input = s.toCharArray()
            val output = CharArray(s.length)
            // Each char is XORed with the table entry at its own index, so decoding twice restores
            // the input. Inputs are bounded by the 32767-entry table.
            for (i in s.indices) {
                output[i] = (input[i].code xor table[i].code).toChar()
            }
            return String(output)
        }
    }
}
