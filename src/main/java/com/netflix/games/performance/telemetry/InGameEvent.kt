package com.netflix.games.performance.telemetry

/**
 * Base class for event classes.
 * @param name the name of the event. */
abstract class InGameEvent constructor(
        @Transient val name: String) {
    companion object {
        private lateinit var nameNullMessage: String

        init {

            initStrings(false)
        }

        @JvmStatic
        fun initStrings(reinit: Boolean) {
            if (reinit) {
                initStrings(false)
            }
            nameNullMessage = TelemetryClientImpl.decode("")
        }
    }
}
