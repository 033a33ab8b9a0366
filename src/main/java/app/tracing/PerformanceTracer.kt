/*
 * Collects performance trace events for one reporting session and turns them into a single
 * PerformanceTraceReported payload. A caller opens a named section with beginSection, which stores
 * a microsecond start time in startTimes and, when system tracing is active, opens a matching
 * Android async section. One of the companion's end methods then looks that time up, closes the
 * Android section, computes the duration and appends a TimingEvent, DataAccessEvent or SampleEvent
 * to the events queue. Sample events also read per-name values from the lazily created
 * doubleValues, dataPoints and summaries maps. buildReport serialises the queue in insertion order
 * into a JSON array and hands it to an EventFactory, guarded by the reported flag.
 */
package app.tracing

import android.os.Build
import android.os.Trace
import logging.LogTagBase
import com.netflix.cl.model.AppView
import com.netflix.cl.model.Data
import com.netflix.cl.model.DataAccessEvent
import com.netflix.cl.model.DataAccessEventArgs
import com.netflix.cl.model.NetflixTraceCategory
import com.netflix.cl.model.NetflixTraceEventTypeDataAccess
import com.netflix.cl.model.NetflixTraceEventTypeSample
import com.netflix.cl.model.NetflixTraceEventTypeTiming
import com.netflix.cl.model.NetflixTraceStatus
import com.netflix.cl.model.NetlixAppState
import com.netflix.cl.model.NetworkCallEvent
import com.netflix.cl.model.SampleEvent
import com.netflix.cl.model.SampleEventArgs
import com.netflix.cl.model.SummaryStatistics
import com.netflix.cl.model.TimingEvent
import com.netflix.cl.model.TimingEventArgs
import com.netflix.cl.model.TraceEventFormatTypeX
import com.netflix.cl.model.event.discrete.PerformanceTraceReported
import com.netflix.mediaclient.Log
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * @property failOnReuse Whether building a report more than once throws
 * @property events Buffers tracing events in the order they are reported.
 * @property startTimes Holds async tracing section times. See [beginSection], and [endTiming]
 */
class PerformanceTracer(
    private val startTime: Long = 0,
    private val referenceTime: Long? = null,
    val failOnReuse: Boolean = true
) {
    /**
     * A thread-safe FIFO, so end methods running on different threads can append at the same time.
     * No method here removes from it, so every report and every toString call sees all events
     * recorded so far.
     */
    val events: ConcurrentLinkedQueue<Data> = ConcurrentLinkedQueue<Data>()
    /**
     * Keyed by section name, with wall-clock start times in microseconds as values, so 1,500 ms is
     * stored as 1,500,000. No method here removes an entry, so each name can be begun only once
     * per tracer.
     */
    val startTimes: ConcurrentHashMap<String, Long> = ConcurrentHashMap()
    /**
     * Wrapped in Lazy so the map is only allocated on the first access to value. endSample forces
     * creation of doubleValues, dataPoints and summaries this way.
     */
    val counters: Lazy<ConcurrentHashMap<String, Any>> = lazy { createCountersMap() }
    val doubleValues: Lazy<ConcurrentHashMap<String, JSONObject>> = lazy { createDoubleValuesMap() }
    val summaries: Lazy<ConcurrentHashMap<String, MutableMap<String, SummaryStatistics>?>> = lazy { createSummariesMap() }
    val dataPoints: Lazy<ConcurrentHashMap<String, Map<String, Iterable<Any>>?>> = lazy { createDataPointsMap() }
    /**
     * Set by the first buildReport call and never reset here. toString does not read or change it.
     */
    val reported: AtomicBoolean = AtomicBoolean(false)
    val networkCalls: Lazy<ConcurrentHashMap<String, MutableList<NetworkCallEvent>>> = lazy { ConcurrentHashMap() }

    /**
     * Builds the upload event. The queued events become a JSON array under one key of a wrapper
     * object, and the factory combines that object with referenceTime and startTime.
     */
    fun <T : PerformanceTraceReported> buildReport(uploader: EventFactory<T>): T {
        // getAndSet returns the previous value, so the first call sees false and proceeds. A later
        // call throws only when failOnReuse is true; otherwise it rebuilds from the same queue,
        // which is not cleared.
        if (reported.getAndSet(true) && failOnReuse) {
            throw IllegalStateException(LifecycleObserver2.decrypt("").toString())
        }
        // An empty queue is only logged, and the report is still built with an empty array.
        if (events.isEmpty()) {
            Log.c(logTag, LifecycleObserver2.decrypt(""))
        }
        val jsonEvents = JSONArray().apply {
            events.forEach { event -> put(event.toJSONObject()) }
        }
        return uploader.createEvent(
            JSONObject().apply { put(LifecycleObserver2.decrypt(""), jsonEvents) },
            referenceTime,
            startTime
        )
    }

    /**
     * Starts an async performance tracing section
     * @param name - Used to correlate [beginSection] and [endTiming] calls
     */
    fun beginSection(name: String) {
        // A name that is still in startTimes cannot be started again. Because the end methods keep
        // the entry, reusing a name on the same tracer always throws.
        if (startTimes.containsKey(name)) {
            throw IllegalStateException(LifecycleObserver2.decrypt("") + name)
        }
        // Microseconds match the unit the end methods use when they compute duration.
        val startTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis())
        startTimes[name] = startTime
        // The start time, narrowed to Int, serves as the cookie for the Android async section. The
        // end methods derive the same cookie from the stored value, which pairs the begin and end
        // calls.
        if (isTracingEnabled()) {
            Trace.beginAsyncSection(name, startTime.toInt())
        }
    }

    /**
     * Delegates to the companion endTiming, using its default device category and success status.
     */
    fun endTiming(name: String, json: JSONObject? = null) = endTiming(this, name, json)

    /**
     * Builds the same wrapper as buildReport, but constructs PerformanceTraceReported directly and
     * skips the reported flag, so it can be called any number of times.
     */
    override fun toString(): String = PerformanceTraceReported(
        JSONObject().apply {
            put(LifecycleObserver2.decrypt(""), JSONArray().apply {
                events.forEach { put(it.toJSONObject()) }
            })
        },
        referenceTime,
        startTime
    ).toJSONObject().toString()

    companion object : LogTagBase() {

        // Each factory returns a new empty map. The Lazy fields above call them once, on first
        // access.
        fun createDataPointsMap(): ConcurrentHashMap<String, Map<String, Iterable<Any>>?> {
            return ConcurrentHashMap()
        }

        fun createCountersMap(): ConcurrentHashMap<String, Any> {
            return ConcurrentHashMap()
        }

        fun createDoubleValuesMap(): ConcurrentHashMap<String, JSONObject> {
            return ConcurrentHashMap()
        }

        fun createSummariesMap(): ConcurrentHashMap<String, MutableMap<String, SummaryStatistics>?> {
            return ConcurrentHashMap()
        }
        /**
         * Checks if [Trace] atrace tracing is enabled. Tracing is only enabled on Android Q and up
         * when an external tracing system is capturing traces.
         */

        fun isTracingEnabled(): Boolean = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) && Trace.isEnabled()

        /**
         * Ends a tracing section started with [beginSection] and records its timing event.
         */
        fun endTiming(
            tracer: PerformanceTracer,
            name: String,
            json: JSONObject? = null,
            category: NetflixTraceCategory = NetflixTraceCategory.device,
            status: NetflixTraceStatus = NetflixTraceStatus.success
        ) {
            // The start time is only looked up here, not removed.
            val startTime = tracer.startTimes[name]
            // Ending a section that was never begun only logs and records no event.
            if (startTime == null) {
                Log.c(logTag, LifecycleObserver2.decrypt("") + name ?: LifecycleObserver2.decrypt(""))
            } else {
                if (isTracingEnabled()) {
                    Trace.endAsyncSection(name, startTime.toInt())
                }
                // For example, a section begun at 1,500 ms and ended at 1,750 ms gives 1,750,000 −
                // 1,500,000 = 250,000 µs.
                val duration = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis()) - startTime
                // The four leading nulls leave those TimingEventArgs fields unset; only status and
                // the caller's json are filled in.
                val data = TimingEvent(
                    TimingEventArgs(
                        null,
                        null,
                        null,
                        null,
                        status,
                        json
                    ),
                    duration,
                    category,
                    name,
                    TraceEventFormatTypeX.X,
                    NetflixTraceEventTypeTiming.timing,
                    startTime
                )
                // Events are appended in the order they finish, not the order they were started.
                tracer.events += data
            }
        }

        // Follows the same lookup, close and duration steps as endTiming, but records a
        // DataAccessEvent that carries the caller's event type, app state, network calls and cache
        // details. The category is always device.
        fun endDataAccess(
            tracer: PerformanceTracer,
            name: String,
            eventType: NetflixTraceEventTypeDataAccess,
            events: List<NetworkCallEvent>?,
            status: NetflixTraceStatus,
            lastEvent: NetlixAppState?,
            cacheInvalidationReason: String?,
            invalidateSharedImageCache: Boolean?
        ) {
            val category = NetflixTraceCategory.device
            val startTime = tracer.startTimes[name]
            if (startTime == null) {
                Log.c(logTag, LifecycleObserver2.decrypt("") + name ?: LifecycleObserver2.decrypt(""))
            } else {
                if (isTracingEnabled()) {
                    Trace.endAsyncSection(name, startTime.toInt())
                }
                val duration = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis()) - startTime
                // A null network call list becomes an empty array, so the args never hold a null
                // array here.
                val data = DataAccessEvent(
                    DataAccessEventArgs(
                        lastEvent,
                        events?.toTypedArray() ?: emptyArray(),
                        cacheInvalidationReason,
                        invalidateSharedImageCache,
                        null,
                        status
                    ),
                    duration,
                    category,
                    name,
                    TraceEventFormatTypeX.X,
                    eventType,
                    startTime
                )
                tracer.events += data
            }
        }

        fun endSample(
            tracer: PerformanceTracer,
            lastEvent: NetlixAppState,
            appView: AppView?,
            json: JSONObject?
        ) {
            // Samples use one fixed section name, so a sample has to be started with beginSection
            // under that same name.
            val name = LifecycleObserver2.decrypt("")
            val category = NetflixTraceCategory.device
            val status = NetflixTraceStatus.success
            val startTime = tracer.startTimes[name]
            if (startTime == null) {
                Log.c(logTag, LifecycleObserver2.decrypt(""))
            } else {
                if (isTracingEnabled()) {
                    Trace.endAsyncSection(name, startTime.toInt())
                }
                val duration = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis()) - startTime

                // A validation pass: every value stored for this sample must be readable as a
                // double. The first key that fails aborts with an IllegalStateException wrapping
                // the JSONException, and no event is recorded.
                tracer.doubleValues.value[name]?.run {
                    for (key in keys()) {
                        try {
                            getDouble(key)
                        } catch (expception: JSONException) {
                            throw IllegalStateException(LifecycleObserver2.decrypt("") + key, expception)
                        }
                    }
                }
                // A missing or empty map gives null. Otherwise each tag maps to a JSON array of
                // its elements, so an iterable holding 60 and 58 becomes [60, 58].
                val dataPoints: JSONObject? = (tracer.dataPoints.value[name] ?: emptyMap()).run {
                    if (isEmpty()) {
                        null // Let's keep empty dataPoint field`NULL`
                    } else {
                        JSONObject().apply {
                            for ((tag, events) in this@run) {
                                val array = events.toList()
                                put(tag, JSONArray(array))
                            }
                        }
                    }
                }
                // Follows the same null-if-empty rule as dataPoints. Each tag's SummaryStatistics
                // is serialised by its own toJSONObject.
                val summary: JSONObject? = (tracer.summaries.value[name] ?: emptyMap()).run {
                    if (isEmpty()) {
                        null // Let's keep empty summaries field`NULL`
                    } else {
                        JSONObject().apply {
                            for ((tag, stat) in this@run) {
                                put(tag, stat.toJSONObject())
                            }
                        }
                    }
                }
                // A missing doubleValues entry falls back to an empty JSONObject rather than null,
                // unlike dataPoints and summary.
                val data = SampleEvent(
                    SampleEventArgs(
                        lastEvent,
                        dataPoints,
                        null,
                        summary,
                        null,
                        tracer.doubleValues.value[name] ?: JSONObject(),
                        appView,
                        status,
                        json
                    ),
                    duration,
                    category,
                    name,
                    TraceEventFormatTypeX.X,
                    NetflixTraceEventTypeSample.sample,
                    startTime
                )
                // The per-name maps are read here but not cleared.
                tracer.events += data
            }
        }
    }
}
