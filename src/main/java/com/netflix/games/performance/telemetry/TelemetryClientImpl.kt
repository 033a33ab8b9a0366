/*
 * Forwards the telemetry API calls to an in-game logging service and a telemetry store, and keeps
 * no state beyond those two references. Its companion has its own key table and decode, built with
 * a different constant from the crash reporting decode. The event classes in this package call
 * this decode for their names and messages.
 */
package com.netflix.games.performance.telemetry

internal class TelemetryClientImpl constructor(
        private val inGameLoggingService: InGameLoggingService, private val telemetryStore: TelemetryStore) :
    TelemetryApi, TelemetryExtendedApi{
        
override fun logEvent(inGameEvent: InGameEvent) = inGameLoggingService.logInGameEvent(inGameEvent)

        
override fun sendCLEvent(clTypeName: String, eventDataJson: String) = inGameLoggingService.sendCLEvent(clTypeName, eventDataJson)

        
override fun shouldEnablePlayerAttribution(): Boolean = telemetryStore.shouldEnablePlayerAttribution()

    companion object {
        @JvmField
        var keyTable: CharArray? = null

        private lateinit var inGameEventNullMessage:String
        private lateinit var clTypeNameNullMessage: String
        private lateinit var eventDataJsonNullMessage: String
        private lateinit var inGameLoggingServiceNullMessage: String
        private lateinit var telemetryStoreNullMessage: String
        init {

            initStrings(false)
        }

        /**
         * Decodes a string by XOR-ing each character with a lazily built key table.
         */
        @JvmStatic
        fun decode(s: String): String {
            if (keyTable == null) {
                val table = CharArray(32767)
                keyTable = table
                var key = 3
                for (index in 0 until 32767) {
                    // The recurrence matches the crash reporting one with 91 added. Index 0 gives
                    // (3 + 3 + 91) % 63 = 34, and index 1 gives (34 + 35 + 91) % 63 = 34.
                    key = (key + (key xor index) + 91) % 63
                    table[index] = key.toChar()
                }
            }
            val table = keyTable!!
            val result = CharArray(s.length)
            val chars = s.toCharArray()
            // Position i uses table[i], which limits input to 32767 characters.
            for (i in 0 until s.length) {
                result[i] = (chars[i].code xor table[i].code).toChar()
            }
            return String(result)
        }

        @JvmStatic
        fun initStrings(reinit: Boolean) {
            // A true flag repeats the assignment pass, which leaves the values unchanged.
            if (reinit) {
                initStrings(false)
            }
            inGameLoggingServiceNullMessage = decode("")
            eventDataJsonNullMessage = decode("")
            inGameEventNullMessage = decode("")
            telemetryStoreNullMessage = decode("")
            clTypeNameNullMessage = decode("")
        }
    }
}
