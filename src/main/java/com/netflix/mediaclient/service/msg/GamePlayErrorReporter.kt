/*
 * Runs a GraphQL mutation for the session on an IO coroutine and turns the outcome into one
 * callback call: onSuccess when the first returned info reports success, onError otherwise. Thrown
 * failures and an empty or unsuccessful result go through reportError, which logs, records an
 * ErrorOccurred event and then notifies the callback. A null result skips reportError. Each
 * launchFetch call starts its own request.
 */
package com.netflix.mediaclient.service.msg

import android.content.Context

import app.notifications.RegisterTokenCallback

import app.session.ErrorInfo
import app.session.ErrorStatus
import app.session.StatusCodes

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.util.AppVersionInfo
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.graphql6.RefAdapter
import app.graphql6.RegisterPushConsentData

internal class GamePlayErrorReporter(
    val sessionId: String,
    context: Context,
    val repository: GraphQLRepository,
    callback: RegisterTokenCallback,
) {

    val callback: GamePlayErrorListener = callback

    val deviceId = AppVersionInfo.getVersionName(context);

    fun launchFetch() {
        // A new scope on the IO dispatcher is made per call, so the callback runs on an IO thread,
        // not on the caller's thread.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = repository.executeMutation(
                    RefAdapter(sessionId, deviceId)
                )
                // dataAssertNoErrors throws when the response has GraphQL errors or no data, so
                // those cases land in the catch below as MUTATION_FAILED.
                handleResponse(response.dataAssertNoErrors)
            } catch (e: Exception) {
                // Only a transport failure maps to NETWORK_ERROR; any other exception maps to
                // MUTATION_FAILED.
                val statusCode =
                    if (e is ApolloNetworkException) {
                        StatusCode.NETWORK_ERROR
                    } else {
                        StatusCode.MUTATION_FAILED
                    }
                reportError(ErrorStatus(statusCode))
            }
        }
    }

    fun reportError(error: ErrorInfo) {
        val message = "${StringDecoder.decode("")}$error"
        Log.log(StringDecoder.decode(""), message)
        Logger.logEvent(
            ErrorOccurred(
                null,
                ErrorType.notification,
                ErrorDetails(
                    error.errorCode.name, "${error.errorCode.value}", false, null, null
                ),
                NetflixPlatformProvider.getGamePlaySessionId(),
            )
        )
        callback.onError(error)
    }

    private fun handleResponse(data: RegisterPushConsentData) {
        val result = data.registerPushConsent.infos

        // A null list reaches the callback with StatusCodes.DEFAULT, but no analytics event is
        // logged, unlike the failure branch below.
        if (result == null) {
            Log.log(StringDecoder.decode(""), StringDecoder.decode(""))
            callback.onError(StatusCodes.DEFAULT)
            return
        }

        // Only the first entry decides: an empty list, or a first entry that is null or whose
        // success is not true, counts as failure.
        if (result.isNotEmpty() && result[0]?.success == true) {
            callback.onSuccess()
        } else {
            Log.log(StringDecoder.decode(""), StringDecoder.decode(""))
            reportError(StatusCodes.DEFAULT)
        }
    }

    companion object {
        const val DEFAULT_CODE: Int = 0
    }
}
