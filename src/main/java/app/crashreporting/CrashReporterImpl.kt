/*
 * Implements CrashReportingService by forwarding to a Breadcrumbs backend. Breadcrumbs go through
 * the interface, while config, symbolication id, listener registration and attributes cast the
 * backend to DefaultCrashReporter, so any other backend type makes those calls fail with
 * ClassCastException. Handled exceptions skip the backend and go to CrashReporter.reportException.
 * The companion assigns its lateinit strings when the class is first used, so they are set before
 * any instance method reads logTag or the messages.
 */
package app.crashreporting

import android.content.Context
import app.netcache.CrashReporter
import com.netflix.games.performance.crashreporting.ConfigChangeListener
import com.netflix.games.performance.crashreporting.CrashReportingService
import com.netflix.mediaclient.Log
import netflix.tracking.codec.EventChannel
import netflix.tracking.codec.EventLoggerImpl

class CrashReporterImpl(
    val context: Context,
    val crashReporterBackend: Breadcrumbs,
    exceptionReporter: EventLoggerImpl
) : CrashReportingService {
    /**
     * Stored under its EventChannel interface type rather than as EventLoggerImpl.
     */
    val exceptionReporter: EventChannel = exceptionReporter

    override fun getCrashReporterConfig() = (crashReporterBackend as DefaultCrashReporter).getConfig()

    override fun getSymbolicationId() = (crashReporterBackend as DefaultCrashReporter).symbolicationId

    /**
     * The backend has a single listener slot, so registering replaces any earlier listener rather
     * than adding another.
     */
    override fun registerConfigChangeListener(listener: ConfigChangeListener)
        = (crashReporterBackend as DefaultCrashReporter).let { it.configChangeListener = listener }

    override fun leaveBreadcrumb(breadcrumb: String) {
        Log.a(logTag, breadcrumbLogMessage)
        crashReporterBackend.leaveBreadcrumb(breadcrumb)
    }

    override fun logHandledException(throwable: Throwable) {
        Log.a(logTag, handledLogMessage)
        CrashReporter.reportException(throwable)
    }

    override fun addAttribute(key: String, value: String) {
        (crashReporterBackend as DefaultCrashReporter).addAttribute(key, value)
    }

    override fun forceCrash() {
        // This always throws, so control never returns to the caller.
        throw RuntimeException(forceCrashMessage)
    }

    companion object {
        private lateinit var contextParamName: String
        private lateinit var configParamName: String
        private lateinit var valueParamName: String
        private lateinit var keyParamName: String
        private lateinit var listenerParamName: String
        private lateinit var reporterParamName: String
        private lateinit var breadcrumbParamName: String
        private lateinit var logTag: String
        private lateinit var breadcrumbLogMessage: String
        private lateinit var handledLogMessage: String
        private lateinit var throwableParamName: String
        private lateinit var forceCrashMessage: String

        /**
         * Runs when the companion is initialized; initStrings(false) assigns every lateinit field
         * exactly once and makes no recursive call.
         */
        init {
            initStrings(false)
        }

        private fun initStrings(init: Boolean) {
            if (init) {
                initStrings(false)
            }
            CrashReporterImpl.breadcrumbLogMessage = CrashReporterProvider.decodeString("")
            CrashReporterImpl.handledLogMessage = CrashReporterProvider.decodeString("")
            CrashReporterImpl.configParamName = CrashReporterProvider.decodeString("")
            CrashReporterImpl.valueParamName = CrashReporterProvider.decodeString("")
            CrashReporterImpl.keyParamName = CrashReporterProvider.decodeString("")
            CrashReporterImpl.listenerParamName = CrashReporterProvider.decodeString("")
            CrashReporterImpl.reporterParamName = CrashReporterProvider.decodeString("")
            CrashReporterImpl.forceCrashMessage = CrashReporterProvider.decodeString("")
            CrashReporterImpl.breadcrumbParamName = CrashReporterProvider.decodeString("")
            CrashReporterImpl.logTag = CrashReporterProvider.decodeString("")
            CrashReporterImpl.throwableParamName = CrashReporterProvider.decodeString("")
            CrashReporterImpl.contextParamName = CrashReporterProvider.decodeString("")
        }

    }

}
