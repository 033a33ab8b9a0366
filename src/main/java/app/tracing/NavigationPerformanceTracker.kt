/*
 * Keeps a set of performance trackers keyed by trace type and starts or stops them as the activity
 * lifecycle, the account lifecycle and the navigation view change. A posted job periodically
 * merges the trackers' summaries and JSON data into one shared PerformanceTracer and may log a
 * system performance trace event. Construction builds the trackers from TraceConfigs, records
 * which views pause which trace types, and registers LifecycleObserver2 and SessionTracker to call
 * back into this object. The started, tracing and ignoredKeys fields together decide whether a
 * tracker gets started. After every collection the trackers are reset, and resetTracking opens a
 * fresh trace context.
 */
package app.tracing

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.NetlixAppState
import com.netflix.cl.model.context.PerformanceTrace
import com.netflix.cl.model.event.session.NavigationLevel
import com.netflix.cl.util.NavigationLevelCollector
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatform
import java.util.concurrent.TimeUnit
import app.agent.AgentRegistry
import org.json.JSONObject
import app.metrics.ActivityListener
import r4.TraceType
import x4.PeriodicLongTracker
import x4.PeriodicMediumTracker
import x4.PeriodicShortTracker
import x4.PlaybackTracker
import x4.SessionTraceTracker
import x4.StartupTracker
import x4.Tracker
import y4.AlwaysSampledTracker
import y4.ResampledTracker
import y4.TraceEnvironment
import clock.Clock

/**
 * [NavigationPerformanceTracker] collects performance statistics per navigation level and logs them as performance trace events.
 */
class NavigationPerformanceTracker(context: Context,
                                   platform: NetflixPlatform,
                                   traces: ArrayList<TraceConfig>,
                                   scheduler: TraceScheduler)
    : ActivityListener {

    val context: Context
    val platform: NetflixPlatform
    val metrics = PerformanceTracer(7)
    /**
     * Holds trackers in config order; if a later config has the same type, its tracker replaces
     * the earlier one.
     */
    val trackers: LinkedHashMap<TraceType, Tracker>
    val scheduler: TraceScheduler
    /**
     * Set by onStart and cleared by onStop; startTrackers does nothing while this is false.
     */
    var started = false
    /**
     * Cleared by LifecycleObserver2.onForeground and set again by SessionTracker.onStartSession.
     * While true, startTrackers resets tracking first, and SessionTracker passes this value as
     * appInForeground to postCollect.
     */
    var tracing = true
    /**
     * Time of the last reset; collectAndLog drops any data collected less than one second after
     * it.
     */
    var lastResetNanos = Clock.instance.nanoTime()
    /**
     * Trace types in this set are never started, and updateTrackersForView stops any that are
     * running.
     */
    val ignoredKeys = HashSet<TraceType>()
    var currentLevel: NavigationLevel? = null
    /**
     * For each view, the trace types configured for it; updateTrackersForView stops those types
     * while the view is shown.
     */
    val viewTriggers = LinkedHashMap<AppView, ArrayList<TraceType>>()
    /**
     * Id of the logging context added by the latest resetTracking, so that the next reset can
     * remove it.
     */
    var traceContextId: Long? = null

    /**
     * Create a [NavigationPerformanceTracker] that posts its work through a [HandlerThreadHolder].
     */
    constructor(context: Context, platform: NetflixPlatform, traces: ArrayList<TraceConfig>)
          : this(context, platform, traces, HandlerThreadHolder())

    init {
        this.context = context
        this.platform = platform
        this.scheduler = scheduler
        // Capacity is 16, or the number of configs if that is larger.
        trackers = LinkedHashMap<TraceType, Tracker>(
            16.coerceAtLeast(traces.size))
        for (trace in traces) {
            // createTracker also fills viewTriggers, which is already initialized because the
            // property initializers above run before this block.
            with(createTracker(trace)) {
                trackers[first] = second
            }
        }
        // SessionTracker and LifecycleObserver2 both hold this tracker and call back into it from
        // session and account events.
        SessionTracker(this).let { sessionTracker ->
            LifecycleObserver2(this).let { lifecycleObserver ->
                (this.platform.getAgentRegistry() as AgentRegistry).getStorageHandle()
                    .addListener(lifecycleObserver)
            }
            NavigationLevelCollector.apply {
                initListener()
                Logger.addSessionListeners(sessionTracker)
                // Seeds currentLevel with the collector's current level, so the first session
                // start has a previous view to compare against.
                if (this@NavigationPerformanceTracker.currentLevel == null) {
                    this@NavigationPerformanceTracker.currentLevel = getCurrentNavigationLevel()
                }
            }
        }
    }

    /**
     * Post a job that collects the tracker metrics and logs them.
     */
    fun postCollect(session: NavigationLevel?, appInForeground: Boolean) {
        (scheduler as HandlerThreadHolder).handler.post { collectAndLog(this, session, appInForeground) }
    }

    /**
     * Start all trackers that are not ignored, resetting the tracking first while tracing.
     */
    fun startTrackers() {
        // Not started yet.
        if (!started) {
            // Returning here skips both the reset and the starts until onStart has run.
            return
        }
        if (tracing) {
            // The reset happens only while tracing is true; SessionTracker calls this before
            // setting tracing, so that call does not reset.
            resetTracking()
        }
        for (trackerEntry in trackers) {
            // Trackers whose type is ignored are skipped.
            if (!ignoredKeys.contains(trackerEntry.value.type)) {
                trackerEntry.value.start()
            }
        }
    }

    /**
     * Clear the collected metrics and replace the performance trace context.
     */
    fun resetTracking() {
        // This is the timestamp that collectAndLog's one-second check measures from.
        lastResetNanos = System.nanoTime()
        // Empties every collection in the shared tracer and marks it unreported before beginning a
        // new section.
        with(metrics) {
            events.clear()
            startTimes.clear()
            counters.value.clear()
            doubleValues.value.clear()
            summaries.value.clear()
            dataPoints.value.clear()
            reported.set(false)
            beginSection(LifecycleObserver2.decrypt(""))
        }
        // The old context is removed before the new one is added, so only the latest
        // PerformanceTrace context from this tracker stays registered.
        traceContextId?.let { oldContext ->
            Logger.removeContext(oldContext)
        }
        traceContextId = Logger.addContext(PerformanceTrace())
    }

    /**
     * On start, start all trackers if necessary.
     */
    override fun onStart() {
        // started must be set before startTrackers runs, because that method returns early while
        // started is false.
        started = true
        startTrackers()
    }

    /**
     * On stop, stop all trackers.
     */
    override fun onStop() {
        // Clearing started also blocks later startTrackers calls, such as the one from
        // onBackground, until the next onStart.
        started = false
        for (trackerEntry in trackers) {
            trackerEntry.value.stop()
        }
    }

    /**
     * First registers the config's type under each of its views in viewTriggers, then builds the
     * tracker class for that type. The when has no else branch, so it names every TraceType value.
     */
    fun createTracker(trace: TraceConfig): Pair<TraceType, Tracker> {
        for (screenName in trace.views) {
            val triggerName = trace.type
            // The list is created on a view's first use; a view listed twice in one config adds
            // the type twice.
            if (viewTriggers[screenName] == null) {
                viewTriggers[screenName] = ArrayList()
            }
            val triggers = viewTriggers[screenName]
            triggers?.add(triggerName)
        }
        return when (trace.type) {
            TraceType.PLAYBACK -> TraceType.PLAYBACK to PlaybackTracker(context,
                scheduler,
                trace.handler,
                trace.timeoutMs)
            // The STARTUP and PERIODIC_SHORT trackers are built without a context, unlike the
            // other types.
            TraceType.STARTUP -> TraceType.STARTUP to StartupTracker(scheduler,
                trace.handler,
                trace.timeoutMs)
            TraceType.SESSION -> TraceType.SESSION to SessionTraceTracker(context,
                scheduler,
                trace.handler,
                trace.timeoutMs)
            TraceType.PERIODIC_MEDIUM -> TraceType.PERIODIC_MEDIUM to PeriodicMediumTracker(context,
                scheduler,
                trace.handler,
                trace.timeoutMs)
            TraceType.PERIODIC_SHORT -> TraceType.PERIODIC_SHORT to PeriodicShortTracker(scheduler,
                trace.handler,
                trace.timeoutMs)
            TraceType.PERIODIC_LONG -> TraceType.PERIODIC_LONG to PeriodicLongTracker(context,
                scheduler,
                trace.handler,
                trace.timeoutMs)
        }
    }

    companion object {
        /**
         * Accessor for the configs below; collectAndLog also uses its logTag.
         */
        @JvmField
        val instance = TraceConfigs()
        @JvmField
        val microsPerSecond = TimeUnit.SECONDS.toMicros(1)
        @JvmField
        val nanosPerSecond = TimeUnit.SECONDS.toNanos(1)
        @JvmField
        val defaultTraceConfigs : List<TraceConfig>
        @JvmField
        val tenSecondTraceConfigB : TraceConfig
        @JvmField
        val tenSecondTraceConfig : TraceConfig
        @JvmField
        val oneMinuteTraceConfig : TraceConfig
        init {
            // Every config here shares the default handler and binds no views, so they add nothing
            // to viewTriggers.
            with(DefaultHandlerSingleton.instance) {
                // Three periodic configs with timeouts of 10,000 ms, 300,000 ms and 60,000 ms.
                defaultTraceConfigs = listOf(
                      TraceConfig(
                            TraceType.PERIODIC_SHORT,
                            emptyList<AppView>(),
                            TimeUnit.MILLISECONDS.convert(10L, TimeUnit.SECONDS),
                            this
                          ),
                      TraceConfig(
                            TraceType.PERIODIC_LONG,
                            emptyList<AppView>(),
                            TimeUnit.MILLISECONDS.convert(5L, TimeUnit.MINUTES),
                            this
                          ),
                      TraceConfig(
                            TraceType.PERIODIC_MEDIUM,
                            emptyList<AppView>(),
                            TimeUnit.MILLISECONDS.convert(1, TimeUnit.MINUTES),
                            this
                          )
                    )
                // SESSION trace with a 60,000 ms timeout; the next two are STARTUP and PLAYBACK at
                // 10,000 ms each.
                oneMinuteTraceConfig =
                      TraceConfig(
                          TraceType.SESSION,
                          emptyList<AppView>(),
                          TimeUnit.MILLISECONDS.convert(1L, TimeUnit.MINUTES),
                          this
                        )
                tenSecondTraceConfig =
                      TraceConfig(
                          TraceType.STARTUP,
                          emptyList<AppView>(),
                          TimeUnit.MILLISECONDS.convert(10L, TimeUnit.SECONDS),
                          this
                        )
                tenSecondTraceConfigB =
                      TraceConfig(
                          TraceType.PLAYBACK,
                          emptyList<AppView>(),
                          TimeUnit.MILLISECONDS.convert(10L, TimeUnit.SECONDS),
                          this
                        )
            }
        }

        /**
         * Acts only when the previous or the new view has triggers, or when some types are
         * ignored, and the new view is not null. Running trackers whose type is bound to the new
         * view, or is ignored, are stopped; stopped trackers whose type is neither bound nor
         * ignored are started. Example: with viewTriggers {A: [PLAYBACK]}, moving from B to A
         * stops PLAYBACK; moving from A back to B finds it stopped and B unbound, so it starts.
         */
        @JvmStatic
        fun updateTrackersForView(tracker: NavigationPerformanceTracker,
                                  previousView: AppView?,
                                  view: AppView?) {
            if (tracker.viewTriggers.containsKey(previousView) ||
                tracker.viewTriggers.containsKey(view) ||
                tracker.ignoredKeys.isNotEmpty()
            ) {
                if (view != null) {
                    for (entry in tracker.trackers) {
                        if (entry.value.running) {
                            val nameOfView = tracker.viewTriggers[view]
                            // Because && binds tighter than ||, an ignored type is stopped
                            // whatever the view's list contains.
                            if (nameOfView != null &&
                                nameOfView.contains(entry.value.type) ||
                                tracker.ignoredKeys.contains(entry.value.type)
                            ) {
                                entry.value.stop()
                            }
                        }
                        // This check runs after the stop branch, so a tracker just stopped is
                        // tested again and stays stopped because its type is bound or ignored.
                        if (!entry.value.running) {
                            val viewTriggers = tracker.viewTriggers[view]
                            if (viewTriggers == null ||
                                !viewTriggers.contains(entry.value.type)
                            ) {
                                if (!tracker.ignoredKeys.contains(entry.value.type)) {
                                    entry.value.start()
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Runs on the scheduler's handler through postCollect. Within one second of the last reset
         * it only resets the trackers. Otherwise it samples, merges summaries and JSON, ends the
         * sample, and logs a report if its window value exceeds one second in microseconds. Either
         * way it ends by resetting the trackers and the tracking.
         */
        @JvmStatic
        fun collectAndLog(tracker: NavigationPerformanceTracker,
                          session: NavigationLevel?,
                          appInForeground: Boolean) {
            with(tracker.metrics) {
                // TraceEnvironment.prepare runs unless the device's build fingerprint equals the
                // decoded string.
                if (!TextUtils.equals(LifecycleObserver2.decrypt(""), Build.FINGERPRINT)) {
                    TraceEnvironment.prepare()
                }
                // Example: a collection 0.4 s after the reset takes this branch, and nothing is
                // logged.
                if (System.nanoTime() - tracker.lastResetNanos < nanosPerSecond) {
                    for (trackerEntry in tracker.trackers) {
                        trackerEntry.value.let { trackerValue ->
                            trackerValue.reset()

                            // Resampled trackers that are still running start a fresh sample right
                            // after the reset.
                            if (trackerValue is ResampledTracker && trackerValue.running) {
                                trackerValue.sample()
                            }
                        }
                    }
                } else {
                    var havePerformance = false
                    val data = JSONObject()

                    for (trackerEntry in tracker.trackers) {
                        // In the background every tracker samples; in the foreground only
                        // AlwaysSampledTracker instances do.
                        if (!appInForeground || trackerEntry.value is AlwaysSampledTracker) {
                            trackerEntry.value.sample()
                        }
                        trackerEntry.value.let { trackerValue ->
                            if (trackerValue.hasMetrics()) {
                                havePerformance = true
                                for (summaryEntry in trackerValue.summaries()) {
                                    val statistics = summaryEntry.value
                                    if (null != statistics) {
                                        val category = LifecycleObserver2.decrypt("")
                                        // Every tracker's summaries go into the same category map,
                                        // so a key repeated across trackers keeps the statistics
                                        // of the last tracker.
                                        var summaryMap = summaries.value[category]
                                        if (summaryMap == null) {
                                            summaryMap = LinkedHashMap()
                                            summaries.value[category] = summaryMap
                                        }
                                        summaryMap[summaryEntry.key] = statistics
                                    }
                                }
                                trackerValue.jsonData()?.let { trackerData ->
                                    for (key in trackerData.keys()) {
                                        // Likewise, a JSON key from a later tracker overwrites the
                                        // same key from an earlier one.
                                        data.put(key, trackerData[key])
                                    }
                                }
                            }
                        }
                    }
                    // If we had no metrics at all, skip the report.
                    if (havePerformance) {
                        // The app state comes from appInForeground; the view is null when session
                        // is null.
                        PerformanceTracer.endSample(tracker.metrics, if (appInForeground) {
                                      NetlixAppState.foreground
                                  } else {
                                      NetlixAppState.background
                                  }, session?.view, data)
                    }
                    if (havePerformance) {
                        val report = buildReport(SystemPerformanceTraceFactory())
                        var logReport: Boolean
                        try {
                            // Reads the first element of an array in the report data and then a
                            // long field from it; a missing key or a wrong type falls through to
                            // the catch below.
                            val window = report.data
                                  .getJSONArray(LifecycleObserver2.decrypt(""))
                                  .get(0) as JSONObject
                            // Example: a value of 1,000,001 is logged, while exactly 1,000,000 is
                            // not.
                            logReport = window.getLong(LifecycleObserver2.decrypt("")) > microsPerSecond
                        } catch (e: Exception) {
                            // A failure to read the window is logged, and the report is then
                            // dropped.
                            Log.error(instance.logTag, LifecycleObserver2.decrypt(""), e)
                            logReport = false
                        }
                        if (logReport) {
                            Logger.logEvent(report)
                        }
                    }
                }
                // Reset every tracker after each collection.
                for (trackerEntry in tracker.trackers) {
                    trackerEntry.value.let { trackerValue ->
                        trackerValue.reset()
                        // As in the early branch, resampled trackers that are still running start
                        // a new sample immediately.
                        if (trackerValue is ResampledTracker &&
                        trackerValue.running) {
                            trackerValue.sample()
                        }
                    }
                }
                // Runs last, moving lastResetNanos forward, so a collection posted within the next
                // second is discarded even if nothing was reported this time.
                tracker.resetTracking()
            }
        }
    }
}
