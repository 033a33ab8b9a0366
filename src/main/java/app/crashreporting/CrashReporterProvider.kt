/*
 * Supplies one shared DefaultCrashReporter, created on first request, plus a string-decoding
 * helper that the crash-reporting classes use.
 */
package app.crashreporting

class CrashReporterProvider {
    companion object {
        private val lock = CrashReporterProvider()
        private var instance: DefaultCrashReporter? = null

        /**
         * The unlocked read returns an existing instance quickly, and the second read under the
         * lock keeps two threads from both creating one. The reporter returned here is not
         * initialized, so its init must run before getConfig.
         */
        fun getCrashReporter(): Breadcrumbs {
            val existingInstance = instance
            if (existingInstance == null) {
                synchronized(lock) {
                    val secondCheckInstance = instance
                    val instance = if (secondCheckInstance == null) {
                        val newInstance =
                            DefaultCrashReporter(
                                decodeString("")
                            )
                        CrashReporterProvider.instance = newInstance
                        newInstance
                    } else {
                        secondCheckInstance
                    }
                    return instance
                }
            } else {
                return existingInstance
            }
        }

        private var decodeTable: CharArray? = null

        /**
         * Builds the 32767-entry table once from a running value reduced mod 63, then XORs each
         * input char with the table entry at the same index; chars starts zeroed, so the addition
         * keeps only the XOR. A null argument throws at the !! operator, and input longer than
         * 32767 chars runs past the table.
         */
        fun decodeString(encoderDecoder: String?): String {
            if (CrashReporterProvider.decodeTable == null) {
                CrashReporterProvider.decodeTable = CharArray(32767)
                var i = 3
                for (idx in CrashReporterProvider.decodeTable!!.indices) {
                    i = (i + (i xor idx) + 108) % 63
                    CrashReporterProvider.decodeTable!![idx] = i.toChar()
                }
            }
            val chars = CharArray(encoderDecoder!!.length)
            val enc = encoderDecoder.toCharArray()
            for (i in encoderDecoder.indices) chars[i] = (chars[i].code + (enc[i].code xor CrashReporterProvider.decodeTable!![i].code)).toChar()
            return String(chars)
        }
    }
}
