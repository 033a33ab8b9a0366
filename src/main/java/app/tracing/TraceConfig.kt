package app.tracing

import com.netflix.cl.model.AppView
import r4.TraceHandler
import r4.TraceType

/**
 * Performance trace config.
 *
 * Holds the trace [type], the [views] it is bound to, its timeout in milliseconds [timeoutMs]
 * and the [handler] passed to the tracker created for it.
 */
data class TraceConfig(
      val type: TraceType,
      val views: List<AppView>,
      val timeoutMs: Long,
      val handler: TraceHandler
    ) {
    companion object {
        private lateinit var timeoutLabel: String
        private lateinit var viewsLabel: String
        private lateinit var traceConfigPrefix: String
        private lateinit var handlerLabel: String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(recurse: Boolean) {
            if (recurse) {
                initStrings(false)
            }
            timeoutLabel = LifecycleObserver2.decrypt("")
            viewsLabel = LifecycleObserver2.decrypt("")
            traceConfigPrefix = LifecycleObserver2.decrypt("")
            handlerLabel = LifecycleObserver2.decrypt("")
        }
    }

    override fun toString(): String {
        return buildString {
            append(traceConfigPrefix)
            append(type)
            append(viewsLabel).append(views)
            append(timeoutLabel).append(timeoutMs)
            append(handlerLabel).append(handler)
            append(')')
        }
    }

}
