package x4

import android.content.Context
import android.os.SystemClock
import app.tracing.TraceScheduler
import r4.TraceHandler
import r4.TraceType
import y4.ResampledTracker

// Time since the tracker was last started, in milliseconds.
class SessionTraceTracker(context: Context, scheduler: TraceScheduler, handler: TraceHandler, timeoutMs: Long) :
    Tracker(TraceType.SESSION, scheduler, handler, timeoutMs), ResampledTracker {

    @Volatile
    private var startedAt = SystemClock.elapsedRealtime()

    override fun onStart() {
        startedAt = SystemClock.elapsedRealtime()
    }

    override fun measure(): Double = (SystemClock.elapsedRealtime() - startedAt).toDouble()
}
