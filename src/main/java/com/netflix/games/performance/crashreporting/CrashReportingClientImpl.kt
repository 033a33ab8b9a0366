/*
 * Forwards each CrashReportingApi and CrashReportingExtendedApi call and property read to the
 * wrapped service, and keeps no state of its own. The companion builds a shared XOR key table that
 * decode applies one character at a time, and CrashReporterConfig also calls that decode. Loading
 * the class runs initStrings, so the lateinit messages are set before anything reads them.
 */
package com.netflix.games.performance.crashreporting

internal class CrashReportingClientImpl constructor(private val crashReportingService: CrashReportingService) :
    CrashReportingApi, CrashReportingExtendedApi {
        
public override val crashReporterConfig:CrashReporterConfig
get() = crashReportingService.crashReporterConfig

        
override fun forceCrash() = crashReportingService.forceCrash()

        
override fun addAttribute(key: String, value: String) =
        crashReportingService.addAttribute(key, value)

        
override fun leaveBreadcrumb(message: String) =
        crashReportingService.leaveBreadcrumb(message)

        
override fun logHandledException(throwable: Throwable) =
        crashReportingService.logHandledException(throwable)

        
override fun registerConfigChangeListener(listener: ConfigChangeListener) =
        crashReportingService.registerConfigChangeListener(listener)

    public override val symbolicationId:String get() = crashReportingService.symbolicationId

    companion object {
        @JvmField
        var keyTable: CharArray? = null

        private lateinit var keyNullMessage: String
        private lateinit var valueNullMessage: String
        private lateinit var listenerNullMessage: String
        private lateinit var messageNullMessage: String
        private lateinit var throwableNullMessage: String
        private lateinit var crashReportingServiceNullMessage: String

        init {
            initStrings(false)
        }

        /**
         * Decodes a string by XOR-ing each character with a lazily built key table.
         */
        @JvmStatic
        fun decode(s: String): String {
            // The table is built only on a call made while keyTable is null; a table assigned from
            // outside is used as it is.
            if (keyTable == null) {
                val table = CharArray(32767)
                keyTable = table
                var key = 3
                for (index in 0 until 32767) {
                    // Values stay in 0..62. Index 0 gives (3 + 3 + 37) % 63 = 43, and index 1
                    // gives (43 + 42 + 37) % 63 = 59.
                    key = (key + (key xor index) + 37) % 63
                    table[index] = key.toChar()
                }
            }
            val table = keyTable!!
            val result = CharArray(s.length)
            val chars = s.toCharArray()
            // Character i is XORed with table[i], so input may hold at most 32767 characters, and
            // decoding a result a second time returns the original input.
            for (i in 0 until s.length) {
                result[i] = (chars[i].code xor table[i].code).toChar()
            }
            return String(result)
        }

        @JvmStatic
        fun initStrings(reinit: Boolean) {
            // A true flag runs the assignment pass twice, and the fields end with the same values.
            if (reinit) {
                initStrings(false)
            }
            keyNullMessage = decode("")
            crashReportingServiceNullMessage = decode("")
            valueNullMessage = decode("")
            listenerNullMessage = decode("")
            throwableNullMessage = decode("")
            messageNullMessage = decode("")
        }
    }
}
