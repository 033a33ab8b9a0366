package com.netflix.games.performance.telemetry

/**
 * In game event information for game developer specific telemetry.
 *
 * A game developer can send nested "data" within the class by serializing
 * the information to a JSON string.
 *
 * @param name the event name
 * @param data the JSON serialized data
 */
class Custom constructor(name: String, val data: String) : InGameEvent(name) {
    companion object {
        private lateinit var nameNullMessage: String
        private lateinit var dataNullMessage: String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(reinit: Boolean) {
            if (reinit) {
                initStrings(false)
            }
            nameNullMessage = TelemetryClientImpl.decode("")
            dataNullMessage = TelemetryClientImpl.decode("")
        }
    }
}
