package com.netflix.games.performance.telemetry

internal interface InGameLoggingService {

    fun logInGameEvent(inGameEvent: InGameEvent)

    fun sendCLEvent(clTypeName: String, eventDataJson: String)
}
