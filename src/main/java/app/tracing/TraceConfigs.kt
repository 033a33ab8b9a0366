/*
 * Exposes, through getters, the trace configs built in NavigationPerformanceTracker's companion,
 * and decodes its own log tag once when its companion initializes.
 */
package app.tracing

import logging.LogTagBase

/**
 * Accessors for the trace configurations defined by [NavigationPerformanceTracker].
 */
class TraceConfigs internal constructor() : LogTagBase(logTag) {
    /**
     * STARTUP config with a 10,000 ms timeout.
     */
    val startupTrace: TraceConfig
        get() = NavigationPerformanceTracker.tenSecondTraceConfig

    /**
     * SESSION config with a 60,000 ms timeout.
     */
    val sessionTrace: TraceConfig
        get() = NavigationPerformanceTracker.oneMinuteTraceConfig

    val playbackTrace: TraceConfig
        get() = NavigationPerformanceTracker.tenSecondTraceConfigB

    /**
     * The three periodic configs: short, long and medium.
     */
    val defaultTraceConfigs: List<TraceConfig>
        get() = NavigationPerformanceTracker.defaultTraceConfigs

    companion object {
        private lateinit var logTag: String

        init {
            initLogTag(false)
        }

        @JvmStatic
        fun initLogTag(recurse: Boolean) {
            if (recurse) {
                initLogTag(false)
            }
            logTag = LifecycleObserver2.decrypt("")
        }
    }
}
