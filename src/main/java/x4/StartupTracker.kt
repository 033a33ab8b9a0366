package x4

import android.os.Build
import android.os.Process
import android.os.SystemClock
import app.tracing.TraceScheduler
import r4.TraceHandler
import r4.TraceType

// Time since the process started, in milliseconds.
class StartupTracker(scheduler: TraceScheduler, handler: TraceHandler, timeoutMs: Long) :
    Tracker(TraceType.STARTUP, scheduler, handler, timeoutMs) {

    override fun measure(): Double? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            (SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime()).toDouble()
        } else {
            null
        }
}
