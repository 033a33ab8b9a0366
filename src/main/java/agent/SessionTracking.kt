package agent

import app.crashreporting.CrashReporterProvider

// Records which start workflow the user agent ran and the session events that follow, as crash breadcrumbs.
object SessionTracking {
    @JvmStatic
    var workflowName: String? = null
        set(value) {
            field = value
            if (value != null) {
                logMessage(value)
            }
        }

    @JvmStatic
    fun logMessage(message: String) {
        CrashReporterProvider.getCrashReporter().leaveBreadcrumb(message)
    }
}
