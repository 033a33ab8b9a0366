package app.netcache

import app.crashreporting.CrashReporterProvider
import app.crashreporting.DefaultCrashReporter
import app.envelope.CrashHandlerBase

object CrashReporter {

    @Volatile
    private var handler: CrashHandlerBase? = null

    // reports uncaught exceptions before handing them on to the handler installed before
    @JvmStatic
    fun install(crashHandler: CrashHandlerBase) {
        if (handler != null) return
        handler = crashHandler
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            reportException(throwable)
            previous?.uncaughtException(thread, throwable)
        }
    }

    @JvmStatic
    fun reportException(throwable: Throwable) {
        (CrashReporterProvider.getCrashReporter() as DefaultCrashReporter).logHandledException(throwable)
    }
}
