/*
 * Carries the slot IDs from a listing along with the StatusResult status, and hosts the shared
 * string decoder that the other result classes and the blob store call.
 */
package app.zenvadex

/**
 * List-slots result object.
 * @see [StatusResult]
 */
class ListSlotsResult(
    val slotIds: List<String>,
    status: SyncStatus, errorDescription: String? = null
) : StatusResult(status, errorDescription) {
    companion object {
        @JvmField var decodeTable: CharArray? = null

        internal lateinit var slotIdsParamName: String
        internal lateinit var statusParamName: String

        init {
            initStrings(false)
        }

        // decodes the obfuscated string constants
        @JvmStatic fun decryptString(s: String): String = s.run {
            // Builds the 32767-entry table once and caches it in decodeTable; each entry comes
            // from the running value n, which the modulo keeps in 0..62. Each output char is the
            // table entry at its index XOR the input char, so applying it twice returns the input,
            // and inputs longer than 32767 chars index past the table.
            var d = decodeTable
            if (d == null) { d = CharArray(32767)
                var n = 3; for (i in d.indices) {
                    n = (n + (n xor i) + 76) % 63
                    d[i] = n.toChar()
                }
                decodeTable = d }

            val str = toCharArray()
            val charArray = CharArray(str.size)
            for (i in str.indices) { charArray[i] = charArray[i].plus(
                d[i].code.xor(str[i].code)) }
            String(charArray)
        }

        @JvmStatic fun initStrings(reload: Boolean) {
            if (reload) {
                initStrings(false)
            }
            slotIdsParamName = decryptString("")
            statusParamName = decryptString("")
        }
    }
}
