package x4

import app.tracing.TraceScheduler
import r4.TraceHandler
import r4.TraceType
import y4.AlwaysSampledTracker
import y4.TraceEnvironment

// Heap in use by the app, in bytes.
class PeriodicShortTracker(scheduler: TraceScheduler, handler: TraceHandler, timeoutMs: Long) :
    Tracker(TraceType.PERIODIC_SHORT, scheduler, handler, timeoutMs), AlwaysSampledTracker {

    override fun measure(): Double {
        TraceEnvironment.prepare()
        return TraceEnvironment.usedHeapBytes.toDouble()
    }
}
