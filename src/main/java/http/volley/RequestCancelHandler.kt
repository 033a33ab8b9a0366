/*
 * Cancels the wrapped Volley request whenever the owning coroutine is cancelled, whatever the
 * cause.
 */
package http.volley

import com.netflix.nfgsdk.internal.graphql.impl.request.NetflixApolloMslVolleyRequest

internal class RequestCancelHandler(private val request: NetflixApolloMslVolleyRequest) : (Throwable?) -> Unit {
    override operator fun invoke(cause: Throwable?) {
        request.cancelRequest()
    }
}
