package com.netflix.games.performance.telemetry

/**
 * Marks the completion of the first initial game flow for a player.*/
class GameComplete constructor() : InGameEvent(eventName) {

    companion object {
        private lateinit var eventName: String

        init {

            initStrings(false)
        }

        @JvmStatic
        fun initStrings(reinit: Boolean) {
            if (reinit) {
                initStrings(false)
            }
            eventName = TelemetryClientImpl.decode("")
        }
    }
}
