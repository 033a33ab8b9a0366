package com.netflix.games.performance.telemetry

/**
 * Reports the complete status of a step in the first time user experience.
 * @param stepNumber the step number that is completing.
 * @param stepName the name of the step.
 * @param stepDesc any descriptive information for the step - optional. */
class FirstTimeUserExperienceStepComplete constructor(
        val stepNumber:Double,
        val stepName:String,
        val stepDesc:String = "") : InGameEvent(eventName) {

    companion object {
        private lateinit var stepNameNullMessage: String
        private lateinit var eventName: String
        private lateinit var stepDescNullMessage: String

        init {

            initStrings(false)
        }

        @JvmStatic
        fun initStrings(reinit: Boolean) {
            if (reinit) {
                initStrings(false)
            }
            eventName = TelemetryClientImpl.decode("")
            stepDescNullMessage = TelemetryClientImpl.decode("")
            stepNameNullMessage = TelemetryClientImpl.decode("")
        }
    }
}
