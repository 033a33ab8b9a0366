package com.netflix.games.performance.crashreporting

fun interface ConfigChangeListener {
    fun onConfigChanged(config: CrashReporterConfig)
}
