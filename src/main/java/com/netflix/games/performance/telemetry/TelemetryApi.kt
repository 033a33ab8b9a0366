package com.netflix.games.performance.telemetry

interface TelemetryApi {
    fun logEvent(inGameEvent: InGameEvent)
}
