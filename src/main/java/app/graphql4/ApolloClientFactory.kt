/*
 * Builds one Apollo GraphQL client when the factory is constructed. The client sends requests
 * through the base URL and Volley-backed engine held by a GraphQlConfig. Requests run on
 * Dispatchers.IO and pass through a retry interceptor, and they also get a trace-header
 * interceptor when the app services supply a trace listener.
 */
package app.graphql4

import api.GraphQlSource
import app.metrics.AppServices
import app.telemetry.trace.TraceHeaderInterceptor
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.http.HttpMethod
import com.apollographql.apollo3.network.http.HttpNetworkTransport
import com.netflix.mediaclient.Log
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import network.BackoffRetryCoroutine
import network.StringHelper
import app.services.AppServicesImpl

class ApolloClientFactory(config: GraphQlConfig) {
    val config: GraphQlSource = config
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
    /**
     * Property initialisers run in declaration order, so config and dispatcher are already set
     * when buildClient reads them.
     */
    val client: ApolloClient = buildClient()

    fun buildClient(): ApolloClient {
        Log.debug(logSource.logTag, GraphQlStrings.decodeString(""))
        return ApolloClient.Builder()
            .requestedDispatcher(dispatcher)
            .networkTransport(
                HttpNetworkTransport.Builder()
                    .httpRequestComposer(StringHelper((config as GraphQlConfig).baseUrl))
                    .httpEngine(config.httpEngine)
                    .apply {
                        // Adds the trace interceptor only when one is available.
                        AppServices.getInstance()?.let { (it as AppServicesImpl).traceListener }
                            ?.let { addInterceptor(TraceHeaderInterceptor(it)) }
                    }
                    .build()
            )
            .addInterceptor(BackoffRetryCoroutine(HttpMethod.Post, HttpMethod.Post))
            .build()
    }

    companion object {
        val logSource = GraphQlStrings()
    }
}
