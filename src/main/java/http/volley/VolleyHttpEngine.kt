/*
 * An Apollo HttpEngine that sends each request through a Volley-based network service, suspending
 * the caller until ResponseCallback resumes it. execute wraps the Apollo request in a
 * NetflixApolloMslVolleyRequest and dispatches it, and a refused dispatch becomes a failure. It
 * then registers RequestCancelHandler, so that cancelling the coroutine cancels the Volley
 * request. Its decodeString also supplies ResponseCallback's messages.
 */
package http.volley

import app.volley.NetworkService
import app.volley.VolleyRequestAgent
import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.network.http.HttpEngine
import com.netflix.nfgsdk.internal.graphql.impl.request.NetflixApolloMslVolleyRequest
import java.io.IOException
import kotlinx.coroutines.suspendCancellableCoroutine

internal class VolleyHttpEngine(private val requestQueue: VolleyRequestAgent) : HttpEngine {

    companion object {
        // Key stream used to decode the obfuscated string literals of this package.
        private val decodeTable: CharArray by lazy {
            // Built once on first use, and its 32767 entries cap the length of any string
            // decodeString can handle.
            val chars = CharArray(32767)
            var matrix = 3

            for (i in chars.indices) {
                matrix = (matrix + (matrix xor i) + 56) % 63
                chars[i] = matrix.toChar()
            }

            chars
        }

        val requestFailedMessage = decodeString("")

        fun decodeString(string: String): String {
            val chars = CharArray(string.length)
            val encoded = string.toCharArray()

            for (i in string.indices) {
                chars[i] = chars[i] + (encoded[i].code xor decodeTable[i].code)
            }

            return String(chars)
        }
    }

    override suspend fun execute(request: HttpRequest): HttpResponse = suspendCancellableCoroutine { continuation ->
            val responseCallback = ResponseCallback(continuation)
            val volleyHttpRequest = NetflixApolloMslVolleyRequest(request, responseCallback)

            val successfullyDispatchedRequest = (requestQueue as NetworkService).dispatchRequest(volleyHttpRequest)
            if (!successfullyDispatchedRequest) {
                // A refused dispatch resumes the continuation with an ApolloNetworkException
                // through the same path as a transport error.
                responseCallback.onFailure(IOException(requestFailedMessage))
            }

            continuation.invokeOnCancellation(RequestCancelHandler(volleyHttpRequest))
        }

    /**
     * Disposing does nothing, and the request queue passed in is left untouched.
     */
    override fun dispose() {}
}
