/*
 * Runs a GraphQL query for the profile on an IO coroutine and reports through the callback:
 * onSuccess when the first returned item's flag is true, onStatus with an error status otherwise.
 * Only thrown exceptions go through reportError, which logs and records an ErrorOccurred event
 * before calling onStatus. A null or failing response only logs and calls onStatus with
 * StatusCodes.ERROR.
 */
package com.netflix.mediaclient.service.msg

import app.notifications.RevokeTokenCallback

import app.session.ErrorStatus
import app.session.StatusCodes

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.graphql6.ObjectAdapter3
import app.graphql6.SingleItemHolder

internal class PlayStatusReporter(
    val profileId: String,
    val repository: GraphQLRepository,
    callback: RevokeTokenCallback,
) {

    val callback: PlayStatusListener = callback

    fun launchFetch() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = repository.executeQuery(
                    ObjectAdapter3(profileId)
                )
                // data is passed on without an assertion, so GraphQL errors do not throw here; a
                // null data object ends up as a missing list in handleResponse.
                handleResponse(response.data)
            } catch (e: Exception) {
                // Transport failures report NETWORK_ERROR; every other exception reports
                // QUERY_FAILED.
                when (e) {
                    is ApolloNetworkException -> reportError(StatusCode.NETWORK_ERROR)
                    else -> reportError(StatusCode.QUERY_FAILED)
                }
            }
        }
    }

    private fun reportError(error: StatusCode) {
        // One Status object feeds the log line, the analytics event and the callback, so all three
        // show the same code.
        val status: Status = ErrorStatus(error)
        Log.log(StringDecoder.decode(""), "${StringDecoder.decode("")}$status")
        Logger.logEvent(
            ErrorOccurred(
                null,
                ErrorType.notification,
                ErrorDetails(
                    status.statusCode.name, "${status.statusCode.value}", false, null, null
                ),
                NetflixPlatformProvider.getGamePlaySessionId(),
            )
        )
        callback.onStatus(status)
    }

    private fun handleResponse(data: SingleItemHolder?) {
        // A null data object, item or items list all give null here.
        val result = data?.item?.items

        if (result == null) {
            Log.log(StringDecoder.decode(""), StringDecoder.decode(""))
            callback.onStatus(StatusCodes.ERROR)
            return
        }

        // Only the first entry's flag decides; an empty list or a null first entry counts as
        // failure.
        if (result.isNotEmpty() && result[0]?.flag == true) {
            callback.onSuccess()
        } else {
            Log.log(StringDecoder.decode(""), StringDecoder.decode(""))
            callback.onStatus(StatusCodes.ERROR)
        }
    }

    companion object {
        const val DEFAULT_CODE: Int = 0
    }
}
