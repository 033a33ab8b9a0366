package app.tracking3

import com.netflix.cl.model.AppView
import com.netflix.cl.model.TrackingInfo

/** Starts the logging session of a screen; returns its id, or -1 when none was started. */
interface SessionStarter {
    fun startTrackedSession(view: AppView?, info: TrackingInfo?): Long
}
