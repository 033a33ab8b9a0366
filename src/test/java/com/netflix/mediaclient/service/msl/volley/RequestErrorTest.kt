package com.netflix.mediaclient.service.msl.volley

import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.apollographql.apollo3.api.http.HttpMethod
import com.apollographql.apollo3.api.http.HttpRequest
import com.netflix.android.volley.NetworkResponse
import com.netflix.android.volley.ServerError
import com.netflix.android.volley.VolleyError
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import com.netflix.nfgsdk.internal.graphql.impl.request.NetflixApolloMslVolleyRequest
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import http.volley.ResponseCallback
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RequestErrorTest {
    // A GraphQL request as VolleyHttpEngine builds it; the queue hands a failure to parseNetworkError, then
    // deliverError, and the engine's call fails with the failure's status code.
    private fun statusOf(error: VolleyError): StatusCode {
        val failure = runBlocking {
            runCatching {
                suspendCancellableCoroutine<HttpResponse> { continuation ->
                    val request = NetflixApolloMslVolleyRequest(
                        HttpRequest.Builder(HttpMethod.Post, "https://example.invalid/graphql").build(), ResponseCallback(continuation))
                    request.deliverError(request.parseNetworkError(error))
                }
            }.exceptionOrNull()
        }
        return ((failure as ApolloNetworkException).cause!!.cause as StatusCodeError).statusCode
    }

    private fun serverError(code: Int) = ServerError(NetworkResponse(code, ByteArray(0), null, 0))

    @Test
    fun failuresAreMappedToTheirStatus() {
        assertEquals(StatusCode.UNKNOWN_HOST, statusOf(VolleyError(UnknownHostException())))
        assertEquals(StatusCode.CONNECTION_TIMEOUT, statusOf(VolleyError(IOException(SocketTimeoutException()))))
        assertEquals(StatusCode.REQUEST_TOO_LARGE, statusOf(serverError(413)))
        assertEquals(StatusCode.BAD_GATEWAY, statusOf(serverError(502)))
        assertEquals(StatusCode.SERVER_ERROR, statusOf(serverError(500)))
        assertEquals(StatusCode.NETWORK_ERROR, statusOf(VolleyError(IOException())))
    }
}
