package com.netflix.games.performance.telemetry

/**
 * Event for reporting the completion of a specific checkpoint within the game.
 *
 * Your team should report player achievements and milestones using this event type.
 *
 * @param checkpointNumber This is the checkpoint number.
 * @param checkpointName This is the checkpoint name.
 * @param checkpointType This is the checkpoint type.
 * @param checkpointDesc This is the checkpoint description - optional. */
class ProgressCheckpointComplete constructor(
        val checkpointNumber:Double,
        val checkpointName:String,
        val checkpointType:String,
        val checkpointDesc:String = "") : InGameEvent(eventName) {

    companion object {
        private lateinit var checkpointNameNullMessage: String
        private lateinit var checkpointTypeNullMessage: String
        private lateinit var checkpointDescNullMessage: String
        private lateinit var eventName: String

        init {

            initStrings(false)
        }

        @JvmStatic
        fun initStrings(reinit: Boolean) {
            if (reinit) {
                initStrings(false)
            }
            checkpointTypeNullMessage = TelemetryClientImpl.decode("")
            eventName = TelemetryClientImpl.decode("")
            checkpointNameNullMessage = TelemetryClientImpl.decode("")
            checkpointDescNullMessage = TelemetryClientImpl.decode("")
        }
    }
}
