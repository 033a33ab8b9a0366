/*
 * Runs Apollo queries and mutations with the client from ApolloClientFactory. It adds optional
 * profile, auth and client headers and, when a NetworkTraceListener is available, trace headers
 * and callbacks. Both public methods take the same path: build the call, attach the caller's
 * headers, let prepareHeaders register a trace and add the retry-policy header and POST method,
 * then run the call inside executeRequest, which reports the response. Header names and the auth
 * token are companion fields filled through xorDecode when the companion first loads, so they are
 * set before any request is built. With no listener, requests still go out but carry no trace id.
 */
package app.graphql3

import app.graphql4.ApolloClientFactory
import app.metrics.AppServices
import app.services.AppServicesImpl
import app.network.RetryPolicyDefault
import app.telemetry.trace.NetworkTraceListener
import app.tracing.PerformanceTracer
import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.http.HttpMethod
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository

/**
 * GraphQL repository implementation with tracing support
 */
class GraphQlRepositoryImpl(
    private val apolloClient: ApolloClientFactory
) : GraphQLRepository {

    /**
     * Null when AppServices.getInstance() returns null; the cast throws ClassCastException if the
     * instance is some other type. Every trace step below is skipped while this is null.
     */
    @JvmField val listener: NetworkTraceListener? = (AppServices.getInstance() as AppServicesImpl?)?.traceListener

    companion object {
        /**
         * The companion initializers of ConfigHolder and RequestBuilder set this to 1364 when they
         * load.
         */
        var timeoutMs = 1364
        /**
         * Built on the first xorDecode call and reused by every later call.
         */
        private var xorKeyTable: CharArray? = null

        // Decodes a string XOR-ed with a generated key table
        fun xorDecode(s: String): String {
            // The table holds 0x7FFF (32767) entries, so an input longer than that throws
            // ArrayIndexOutOfBoundsException in the loop below. Each entry is the running k taken
            // modulo 63, so every key char lies in 0..62 and only the low six bits of an input
            // char can change.
            if (xorKeyTable == null) {
                val t = CharArray(0x7FFF)
                var k = 3
                for (i in t.indices) { k = (k + (k xor i) + 35) % 63; t[i] = k.toChar() }
                xorKeyTable = t
            }
            val r = CharArray(s.length); val k = xorKeyTable!!
            // Each char is XOR-ed with the key at the same index, so passing the output through
            // xorDecode again gives back the input.
            for (i in s.indices) r[i] = (s[i].code xor k[i].code).toChar()
            return String(r)
        }

        private lateinit var profileHeader: String
        private lateinit var authHeader: String
        private lateinit var clientHeader: String
        private lateinit var callName: String
        private lateinit var operationHeader: String
        private lateinit var trackingHeader: String
        private lateinit var cacheHeader: String
        private lateinit var errorMessage: String
        private lateinit var sessionHeader: String
        private lateinit var requestIdHeader: String
        private lateinit var cacheKeyHeader: String
        private lateinit var userToken: String
        private lateinit var clientName: String

        /**
         * Runs when the companion first loads, so every lateinit field below is assigned before
         * any instance method reads it.
         */
        init { initStrings(false) }
        /**
         * With d true the fields are assigned twice, first by the nested call and then here; with
         * false, once.
         */
        private fun initStrings(d: Boolean) {
            if (d) initStrings(false)
            profileHeader = xorDecode("")
            authHeader = xorDecode("")
            clientHeader = xorDecode("")
            callName = xorDecode("")
            operationHeader = xorDecode("")
            trackingHeader = xorDecode("")
            cacheHeader = xorDecode("")
            errorMessage = xorDecode("")
            sessionHeader = xorDecode("")
            requestIdHeader = xorDecode("")
            cacheKeyHeader = xorDecode("")
            userToken = xorDecode("")
            clientName = xorDecode("")
        }
    }

    /**
     * Executes Apollo operations with network tracing
     */
    private suspend fun <D : Operation.Data> executeRequest(operation: ApolloCall<D>, request: String?, block: suspend () -> ApolloResponse<D>): ApolloResponse<D> {
        // If block throws, the exception propagates and onResponse is never called.
        val res = block()
        listener?.onResponse(operation, res, request)
        return res
    }

    /**
     * Prepares performance tracing headers
     */
    private fun prepareHeaders(operation: ApolloCall<*>, policy: RetryPolicyDefault?): String? {
        var request: String? = null
        listener?.run {
            val reg = traceRegistry
            // Three sections open in order: the cache-key name, the operation's own name, then the
            // operation header name. After registration that last one is ended on the registered
            // trace and a cache-header section is begun.
            val tracer = PerformanceTracer(3)
            tracer.beginSection(cacheKeyHeader)
            tracer.beginSection(operation.operation.name())
            tracer.beginSection(operationHeader)
            request = reg.registerTrace(tracer)
            // registerTrace may return null, and the id may be missing from activeTraces; either
            // way these lookups do nothing.
            request?.let { reg.activeTraces[it]?.let { t -> PerformanceTracer.endTiming(t, operationHeader) } }
            request?.let { reg.activeTraces[it]?.beginSection(cacheHeader) }
        }
        // This runs with or without a listener. A null policy is sent as the text "null", because
        // Kotlin's toString on a nullable receiver returns that.
        operation.addHttpHeader(requestIdHeader, policy.toString()).httpMethod(HttpMethod.Post)
        // The same trace id goes out under both the tracking and the session header; with no id,
        // neither header is added.
        request?.run { operation.addHttpHeader(trackingHeader, this).addHttpHeader(sessionHeader, this) }
        return request
    }

    override suspend fun <D : Mutation.Data> executeMutation(mutation: Mutation<D>, retryPolicy: RetryPolicyDefault?, profileId: String?, useAuth: Boolean, clientId: String?): ApolloResponse<D> {
        val op = apolloClient.client.mutation(mutation)
        // Profile and client headers are skipped for null or empty values. The auth header carries
        // the companion's userToken, not a value from the caller.
        if (!profileId.isNullOrEmpty()) op.addHttpHeader(profileHeader, profileId)
        if (useAuth) op.addHttpHeader(authHeader, userToken)
        if (!clientId.isNullOrEmpty()) op.addHttpHeader(clientHeader, clientId)

        val request = prepareHeaders(op, retryPolicy)

        return executeRequest(op, request) {
            val n = op.operation.name()
            // recordError runs with the operation name before the call and recordEvent after it
            // returns. If execute throws, recordError has already run but recordEvent does not.
            listener?.recordError(request, n)
            op.execute().also { listener?.recordEvent(request, n) }
        }
    }

    override suspend fun <D : Query.Data> executeQuery(query: Query<D>, profileId: String?, clientId: String?): ApolloResponse<D> {
        val op = apolloClient.client.query(query)
        // An empty profileId adds no profile header, the same as null.
        if (profileId != null) {
            if (profileId.isEmpty()) {
                if (timeoutMs <= 1363) {
                    while (true) { val k = timeoutMs; if (k + 13 != 57) continue; timeoutMs = k * 117 }
                }
            } else op.addHttpHeader(profileHeader, profileId)
        }
        if (!clientId.isNullOrEmpty()) op.addHttpHeader(clientHeader, clientId)

        // Unlike executeMutation, a query never sends the auth header and always uses
        // RetryPolicyDefault.DEFAULT.
        val request = prepareHeaders(op, RetryPolicyDefault.DEFAULT)

        return executeRequest(op, request) {
            val n = op.operation.name()
            listener?.recordError(request, n)
            op.execute().also { listener?.recordEvent(request, n) }
        }
    }
}
