package x4

import android.app.ActivityManager
import android.content.Context
import app.tracing.TraceScheduler
import r4.TraceHandler
import r4.TraceType

// Memory still available to the device, in bytes.
class PeriodicMediumTracker(context: Context, scheduler: TraceScheduler, handler: TraceHandler, timeoutMs: Long) :
    Tracker(TraceType.PERIODIC_MEDIUM, scheduler, handler, timeoutMs) {

    private val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?

    override fun measure(): Double? {
        val manager = activityManager ?: return null
        val info = ActivityManager.MemoryInfo()
        manager.getMemoryInfo(info)
        return info.availMem.toDouble()
    }
}
