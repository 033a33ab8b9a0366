package com.netflix.games.performance.telemetry

interface TelemetryExtendedApi {

    fun sendCLEvent(clTypeName: String, eventDataJson: String)

    fun shouldEnablePlayerAttribution(): Boolean
}
