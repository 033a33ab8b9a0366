package network

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.http.HttpMethod
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.apollographql.apollo3.interceptor.ApolloInterceptor
import com.apollographql.apollo3.interceptor.ApolloInterceptorChain
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Sends queries and mutations with their HTTP methods and retries a call that failed on the network, backing off. */
class BackoffRetryCoroutine(
    private val queryMethod: HttpMethod,
    private val mutationMethod: HttpMethod,
    private val maxRetries: Int = 2,
    private val initialDelayMs: Long = 500,
) : ApolloInterceptor {

    override fun <D : Operation.Data> intercept(request: ApolloRequest<D>, chain: ApolloInterceptorChain): Flow<ApolloResponse<D>> = flow {
        val method = if (request.operation is Mutation<*>) mutationMethod else queryMethod
        val sent = request.newBuilder().httpMethod(method).build()
        var attempt = 0
        var wait = initialDelayMs
        while (true) {
            try {
                chain.proceed(sent).collect { emit(it) }
                return@flow
            } catch (e: ApolloNetworkException) {
                if (attempt >= maxRetries) throw e
                attempt++
                delay(wait)
                wait *= 2
            }
        }
    }
}
