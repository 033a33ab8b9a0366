/*
 * Runs a session query in the background and reports the outcome through an AccountCallback. start
 * returns at once after launching a coroutine on the IO dispatcher in a fresh scope, so the
 * callbacks run on an IO thread. On success the response text goes to onSuccess. On failure the
 * error is logged, sent as an identity ErrorOccurred event and passed to onError as a Status.
 */
package app.account.sync

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.mobile.ErrorOccurred
import com.netflix.cl.model.game.mobile.Error
import com.netflix.cl.model.game.mobile.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import app.graphql6.SessionQuery
import app.session.ErrorStatus
import app.session.StatusCodes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AccountSyncer(
    val repository: GraphQLRepository,
    val callback: AccountCallback
) {

    fun start() {
        // The scope is created for each call and not kept, so nothing here can cancel a sync once
        // it has started.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val request = SessionQuery()
                val result = repository.executeMutation(request)
                val data = result.dataAssertNoErrors
                // An exception thrown by onSuccess itself also lands in the catch block, which
                // then calls onError for the same run.
                callback.onSuccess(data.text)
            } catch (e: Exception) {
                Log.e(logTag, e.localizedMessage ?: "", e)
                // Network failures get an ErrorStatus wrapping NETWORK_ERROR, and everything else
                // uses the shared SESSION_FETCH_FAILED status.
                val status: Status = if (e is ApolloNetworkException) {
                    ErrorStatus(StatusCode.NETWORK_ERROR)
                } else {
                    StatusCodes.SESSION_FETCH_FAILED
                }
                Logger.logEvent(
                    ErrorOccurred(
                        ErrorType.identity,
                        Error(
                            status.statusCode.name,
                            status.statusCode.value.toString(),
                            false,
                            null
                        )
                    )
                )
                callback.onError(status)
            }
        }
    }
    companion object {
        const val defaultCode = 0
        private var logTag: String = ""
        /**
         * This is called from the companion's init, so logTag is set before start can log.
         */
        fun initStrings(debug: Boolean) {
            if (debug) {
                initStrings(false)
            }
            logTag = FetchStatusCoroutine.decodeString("")
        }

        init {
            initStrings(false)
        }
    }
}
