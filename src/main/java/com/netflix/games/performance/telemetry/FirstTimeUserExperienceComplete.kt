package com.netflix.games.performance.telemetry

/**
 * Reports the successful conclusion of a player going through their first time user experience.*/
class FirstTimeUserExperienceComplete constructor() : InGameEvent(eventName) {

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
