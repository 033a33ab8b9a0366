/*
 * Keeps the active PerformanceTracer for each trace id in a concurrent map. registerTrace creates
 * the id and stores the tracer. endTrace later picks a status, closes the data access, logs the
 * built report and drops the tracer, so a trace must be registered before it can be ended.
 */
package app.telemetry.trace

import app.tracing.PerformanceTracer
import com.netflix.cl.Logger
import com.netflix.cl.model.NetflixTraceEventTypeDataAccess
import com.netflix.cl.model.NetflixTraceStatus
import com.netflix.cl.model.NetlixAppState
import com.netflix.mediaclient.service.NetflixPlatformProvider
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ThreadLocalRandom

class TraceRegistry {
    val activeTraces = ConcurrentHashMap<String, PerformanceTracer>()

    fun endTrace(
        uuid: String?,
        traceName: String,
        hasErrors: Boolean,
        hasNulls: Boolean,
        errorDetails: String?,
    ) {
        if (uuid == null) return
        val tracer = activeTraces[uuid] ?: return
        // Returns early for a null id, an unknown id, or a tracer already flagged as reported.
        if (tracer.reported.get()) return

        // Missing data outranks errors: nulls give fail, errors with data give partial fail, and
        // neither gives success.
        val status = when {
            hasNulls -> NetflixTraceStatus.fail
            hasErrors && !hasNulls -> NetflixTraceStatus.partialFail
            else -> NetflixTraceStatus.success
        }

        val platform = NetflixPlatformProvider.getNetflixPlatform()
        // Any null along the platform chain counts as background.
        val isForeground = platform?.agentRegistry?.storage?.getColumnName() ?: false
        val networkKey = PerformanceTraceFactory.xorDecode("") + traceName
        PerformanceTracer.endDataAccess(
            tracer = tracer,
            name = traceName,
            eventType = NetflixTraceEventTypeDataAccess.graphql,
            events = tracer.networkCalls.value[networkKey],
            status = status,
            lastEvent = if (isForeground) NetlixAppState.foreground else NetlixAppState.background,
            cacheInvalidationReason = errorDetails,
            invalidateSharedImageCache = false,
        )

        val event = tracer.buildReport(PerformanceTraceFactory(uuid))
        Logger.INSTANCE.logEvent(event)

        // Removes the entry by value, so the id no longer resolves and later calls for it do
        // nothing.
        activeTraces.values.remove(tracer)
    }

    companion object {
        val log = TraceRegistryLogTag()
    }

    fun registerTrace(tracer: PerformanceTracer): String {
        // Seconds since the epoch, masked to the low 32 bits.
        val timestampMin = String.format(
            Locale.US,
            PerformanceTraceFactory.xorDecode(""),
            (System.currentTimeMillis() / 1000) and 0xFFFFFFFFL,
        )
        val counter = String.format(
            Locale.US,
            PerformanceTraceFactory.xorDecode(""),
            ThreadLocalRandom.current().nextInt(),
        )
        val random = String.format(
            Locale.US,
            PerformanceTraceFactory.xorDecode(""),
            ThreadLocalRandom.current().nextLong(),
        )
        // The id joins the three formatted parts; a repeated id would replace the earlier tracer
        // in the map.
        val uuid = timestampMin + "" + counter + "" + random

        activeTraces[uuid] = tracer

        return uuid
    }
}
