/*
 * Connects the listener callbacks of the Volley request to a suspended coroutine. A success with a
 * body resumes it with an Apollo HttpResponse built from the status, body and headers. An
 * IOException or a missing body resumes it with an exception instead.
 */
package http.volley

import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.nfgsdk.internal.graphql.impl.request.NetflixApolloMslVolleyRequest
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okio.BufferedSource

class ResponseCallback(private val continuation: CancellableContinuation<HttpResponse>) : NetflixApolloMslVolleyRequest.ResponseListener {
    companion object {
        private val nullBodyMessage = VolleyHttpEngine.decodeString("")
        private val networkError = VolleyHttpEngine.decodeString("")
    }

    /**
     * Wrapping the error in ApolloNetworkException lets callers that check for that type, as both
     * fetchers do, tell transport failures apart from other errors.
     */
    override fun onFailure(ex: IOException) = continuation.resumeWithException(ApolloNetworkException(networkError, ex))

    override fun onSuccess(statusCode: Int, headers: List<HttpHeader>, bodySource: BufferedSource?) {
        if (bodySource == null) {
            // A missing body counts as an error whatever the status code, and the code is appended
            // to the message.
            continuation.resumeWithException(NullPointerException(nullBodyMessage + statusCode))
        } else {
            continuation.resume(HttpResponse.Builder(statusCode).body(bodySource).addHeaders(headers).build())
        }
    }
}
