package x4

import app.tracing.TraceScheduler
import com.netflix.cl.model.SummaryStatistics
import org.json.JSONArray
import org.json.JSONObject
import r4.TraceHandler
import r4.TraceType

/**
 * Watches one value of the running app: while running it reads the value every [periodMs] on the
 * scheduler's thread and keeps the readings until [reset].
 */
abstract class Tracker(
    val type: TraceType,
    private val scheduler: TraceScheduler,
    val handler: TraceHandler,
    private val periodMs: Long,
) {
    @Volatile
    var running = false
        private set

    private val samples = ArrayList<Double>()

    private val periodic = object : Runnable {
        override fun run() {
            if (!running) return
            sample()
            scheduler.handler.postDelayed(this, periodMs)
        }
    }

    /** The current reading, or null when it cannot be had. */
    protected abstract fun measure(): Double?

    protected open fun onStart() {}

    fun start() {
        if (running) return
        running = true
        onStart()
        scheduler.handler.postDelayed(periodic, periodMs)
    }

    fun stop() {
        if (!running) return
        running = false
        scheduler.handler.removeCallbacks(periodic)
    }

    fun sample() {
        val value = measure() ?: return
        synchronized(samples) { samples.add(value) }
    }

    fun reset() {
        synchronized(samples) { samples.clear() }
    }

    fun hasMetrics(): Boolean = synchronized(samples) { samples.isNotEmpty() }

    fun summaries(): Map<String, SummaryStatistics?> = emptyMap()

    fun jsonData(): JSONObject? = synchronized(samples) {
        if (samples.isEmpty()) null else JSONObject().put(type.name.lowercase(), JSONArray(samples))
    }
}
