package x4

import android.content.Context
import app.tracing.TraceScheduler
import r4.TraceHandler
import r4.TraceType

// Storage still usable by the app, in bytes.
class PeriodicLongTracker(context: Context, scheduler: TraceScheduler, handler: TraceHandler, timeoutMs: Long) :
    Tracker(TraceType.PERIODIC_LONG, scheduler, handler, timeoutMs) {

    private val filesDir = context.filesDir

    override fun measure(): Double? = filesDir?.usableSpace?.toDouble()
}
