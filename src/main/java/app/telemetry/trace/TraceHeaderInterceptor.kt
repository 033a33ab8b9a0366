/*
 * Adds timing sections to performance traces around each Apollo HTTP request. It reads a trace id
 * from a request header and opens a section on the matching active trace. Then it lets the chain
 * run the request, ends that timing with the id attached, and opens another section.
 */
package app.telemetry.trace

import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.network.http.HttpInterceptor
import com.apollographql.apollo3.network.http.HttpInterceptorChain
import org.json.JSONObject

class TraceHeaderInterceptor(@JvmField val traceHub: NetworkTraceListener) : HttpInterceptor {
    override suspend fun intercept(request: HttpRequest, chain: HttpInterceptorChain): HttpResponse {
        // Requests without the header, or whose id has no active trace, pass through untouched.
        val tid = request.headers.firstOrNull { it.name == PerformanceTraceFactory.xorDecode("") }?.value

        if (tid != null) {
            traceHub.traceRegistry.activeTraces[tid]?.beginSection(PerformanceTraceFactory.xorDecode(""))
        }

        val response = chain.proceed(request)

        if (tid != null) {
            // The trace is looked up again after the response, so a trace removed during the
            // request is skipped rather than causing an error.
            traceHub.traceRegistry.activeTraces[tid]?.let {
                it.endTiming(PerformanceTraceFactory.xorDecode(""), JSONObject().apply {
                    put(PerformanceTraceFactory.xorDecode(""), tid)
                })
            }
            traceHub.traceRegistry.activeTraces[tid]?.beginSection(PerformanceTraceFactory.xorDecode(""))
        }

        return response
    }

    companion object
}
