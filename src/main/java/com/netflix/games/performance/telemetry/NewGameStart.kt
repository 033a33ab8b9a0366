package com.netflix.games.performance.telemetry

/**
 * Designates the start of a brand new game (from the start).*/
class NewGameStart constructor() : InGameEvent(eventName) {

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
