package com.netflix.games.performance.crashreporting

interface CrashReportingExtendedApi {

    val crashReporterConfig: CrashReporterConfig

    val symbolicationId: String

    fun forceCrash()

    fun registerConfigChangeListener(listener: ConfigChangeListener)
}
