package com.netflix.games.performance.telemetry

internal interface TelemetryStore {

    fun shouldEnablePlayerAttribution(): Boolean
}
