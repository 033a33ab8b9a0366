/*
 * Requests a token through the GraphQL repository and reports the outcome to a StatusCallback.
 * refresh launches ReportStatusCoroutine on an IO coroutine. onResponse turns a response entry
 * into a callback call, choosing by the entry's type name. It calls onSuccess with the token text,
 * or onError with a status.
 */
package app.account.sync

import app.graphql.types.TokenErrorType
import app.graphql.types.TokenSuccessType
import app.graphql6.OptionalEntry
import app.session.ErrorInfo
import app.session.ErrorStatus
import app.session.StatusCodes
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TokenRequester(val repository: GraphQLRepository,
                     val token: String,
                     val callback: StatusCallback) {
    companion object {
        const val DEFAULT_CODE = 0
        fun onResponse(
            tokenRequester: TokenRequester,
            nodeA: OptionalEntry?
        ) {
            // A null node or entry gives a null name, so it falls into the else branch and the
            // callback gets TOKEN_FAILED.
            when (nodeA?.entry?.name) {
                TokenSuccessType.type.name -> {
                    // The !! throws when the success entry has no first child name, and the
                    // callback is then never called.
                    val data = nodeA!!.entry?.firstChild?.name!!
                    Log.debug(FetchStatusCoroutine.decodeString(""),
                        "${FetchStatusCoroutine.decodeString("")}$data")
                    tokenRequester.callback.onSuccess(data)
                }
                TokenErrorType.type.name -> {
                    // A missing error code becomes an empty string. The code is then matched
                    // against two known values: the first gives TOKEN_ERROR_PRIMARY, the second
                    // gives TOKEN_ERROR_SECONDARY, and anything else gives TOKEN_ERROR_OTHER.
                    val err = nodeA!!.entry?.secondChild?.nested?.rawValue ?: ""
                    val status: ErrorInfo = when (err) {
                        FetchStatusCoroutine.decodeString("") -> {
                            ErrorStatus(StatusCode.TOKEN_ERROR_PRIMARY)
                        }
                        FetchStatusCoroutine.decodeString("") -> {
                            ErrorStatus(StatusCode.TOKEN_ERROR_SECONDARY)
                        }
                        else -> ErrorStatus(StatusCode.TOKEN_ERROR_OTHER)
                    }
                    Log.debug(FetchStatusCoroutine.decodeString(""),
                        "${FetchStatusCoroutine.decodeString("")}$status")
                    tokenRequester.callback.onError(status)
                }
                else -> {
                    Log.error(FetchStatusCoroutine.decodeString(""),
                        "${FetchStatusCoroutine.decodeString("")}$nodeA${FetchStatusCoroutine.decodeString("")}")
                    tokenRequester.callback.onError(StatusCodes.TOKEN_FAILED)
                }
            }
        }


    }

    fun refresh() {
        // Returns at once; the work runs on Dispatchers.IO in a scope that is not stored.
        CoroutineScope(Dispatchers.IO).launch {
            ReportStatusCoroutine(this@TokenRequester).run()
        }
    }
}
