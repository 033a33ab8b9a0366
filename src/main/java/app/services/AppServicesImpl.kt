package app.services

import android.content.Context
import app.metrics.AppServices
import app.metrics.MetricSnapshot
import app.telemetry.trace.NetworkTraceListener
import app.tracking3.NavigationTracker
import app.tracking3.RenderSessionManager
import com.netflix.mediaclient.service.NetflixPlatform

class AppServicesImpl(
    val context: Context,
    val platform: NetflixPlatform,
    val snapshot: MetricSnapshot,
) : AppServices() {
    val traceListener: NetworkTraceListener = NetworkTraceListener()

    // Render sessions of the screens, each started through the navigation tracker.
    val renderSessionManager: RenderSessionManager = RenderSessionManager(NavigationTracker(), {}, {})
}
