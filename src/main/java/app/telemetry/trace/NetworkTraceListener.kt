/*
 * Feeds Apollo call outcomes into the tracers held by a TraceRegistry, keyed by the id that
 * registerTrace hands out. recordError opens sections on the tracer for that id, and recordEvent
 * closes timings and appends a timed network call event. onResponse closes a timing and asks the
 * registry to end and report the trace. A null id skips all tracer work, although onResponse still
 * passes it to endTrace, which then returns at once.
 */
package app.telemetry.trace

import app.network.NetworkCallListener
import app.tracing.PerformanceTracer
import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.api.ApolloResponse
import com.netflix.cl.model.NetworkCallEvent
import com.netflix.mediaclient.Log
import java.util.concurrent.TimeUnit

class NetworkTraceListener(
    val traceRegistry: TraceRegistry = TraceRegistry(),
) : NetworkCallListener {

    override fun onResponse(
        originalCall: ApolloCall<*>,
        fileUploadResponse: ApolloResponse<*>,
        uuid: String?,
    ) {
        uuid?.let { traceRegistry.activeTraces[it]?.endTiming(PerformanceTraceFactory.xorDecode("")) }
        val operation = originalCall.operation.name()

        // Success needs both no errors and non-null data. Anything else goes through the failure
        // branch, whose two flags tell the registry which status to choose.
        if (!fileUploadResponse.hasErrors() && fileUploadResponse.data != null) {
            traceRegistry.endTrace(
                uuid = uuid,
                traceName = operation,
                hasErrors = false,
                hasNulls = false,
                errorDetails = null,
            )
        } else {
            // Messages are joined one per line; a null error list gives null details.
            val errors = fileUploadResponse.errors?.joinToString("\n") { it.message }
            traceRegistry.endTrace(
                uuid = uuid,
                traceName = operation,
                hasErrors = fileUploadResponse.hasErrors(),
                hasNulls = fileUploadResponse.data == null,
                errorDetails = errors,
            )
            Log.log(log.logTag, PerformanceTraceFactory.xorDecode("") + operation + PerformanceTraceFactory.xorDecode(""))
            Log.log(log.logTag, "" + errors)
            Log.log(log.logTag, "" + fileUploadResponse.data)
        }
    }

    override fun recordError(uuid: String?, traceName: String) {
        uuid?.let { traceRegistry.activeTraces[it]?.beginSection(PerformanceTraceFactory.xorDecode("")) }
        uuid?.let { traceRegistry.activeTraces[it]?.beginSection(PerformanceTraceFactory.xorDecode("") + traceName) }
    }

    override fun recordEvent(uuid: String?, traceName: String) {
        uuid?.let { traceRegistry.activeTraces[it]?.endTiming(PerformanceTraceFactory.xorDecode("")) }
        uuid?.let { traceRegistry.activeTraces[it]?.endTiming(PerformanceTraceFactory.xorDecode("")) }

        uuid?.let { requestId ->
            traceRegistry.activeTraces[requestId]?.let { tracer ->
                val compositeKey = PerformanceTraceFactory.xorDecode("") + traceName
                // The start time for this key comes from the tracer. Without one no duration can
                // be computed, so only a log line is written.
                val startTimeMicros = tracer.startTimes[compositeKey]
                if (startTimeMicros != null) {
                    val networkCalls = tracer.networkCalls.value
                    // Creates the list the first time this key is seen, so later calls append to
                    // it.
                    if (networkCalls[compositeKey] == null) {
                        networkCalls[compositeKey] = ArrayList()
                    }
                    // Duration is now minus start in microseconds: a start of 1,000,000 and a now
                    // of 1,250,000 give 250,000.
                    val currentTimeMicros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis())
                    val event = NetworkCallEvent(
                        currentTimeMicros - startTimeMicros,
                        requestId,
                        startTimeMicros,
                    )

                    networkCalls[compositeKey]?.add(event)
                } else {
                    Log.log(
                        PerformanceTracer.logTag,
                        PerformanceTraceFactory.xorDecode("") + compositeKey,
                    )
                }
            }
        }
    }

    companion object {
        val log = NetworkTraceListenerLogTag()
    }
}
