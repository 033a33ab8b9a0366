package com.netflix.games.performance.telemetry

/**
 * Reports the start of the first time user experience.
 *
 * First time user experiences are how you teach your players mechanics that are used
 * later within the game.*/
class FirstTimeUserExperienceStart constructor() : InGameEvent(eventName) {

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
