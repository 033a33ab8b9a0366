/*
 * Data class for a token header's key id, version and algorithm, with its own toString. Its
 * companion holds decodeString, which XORs each input character with a character table built on
 * first use. The other classes here get their keys and messages through it.
 */
package app.jwt

data class TokenHeader(
    val keyId: String,
    val version: Int,
    val algorithm: String,
) {

    override fun toString(): String {
        return toStringPrefix +
            keyId + toStringMiddle +
            version + toStringSuffix +
            algorithm +
            ')'
    }

    companion object {
        // Lookup table for the string decoder, filled on first use
        @JvmField
        var keyTable: CharArray? = null

        private val toStringPrefix = decodeString("")
        private val toStringMiddle = decodeString("")
        private val toStringSuffix = decodeString("")

        @JvmStatic
        fun decodeString(encoded: String): String {
            // The table is stored in the public keyTable without locking. Concurrent first calls
            // may each build one, but every build produces the same contents.
            val table = keyTable ?: CharArray(32767).also { newTable ->
                keyTable = newTable
                var value = 3
                for (index in 0 until 32767) {
                    // value starts in 0..62, the sum stays non-negative, and % 63 keeps every
                    // entry in 0..62.
                    value = (value + (value xor index) + 39) % 63
                    newTable[index] = value.toChar()
                }
            }
            val result = CharArray(encoded.length)
            val chars = encoded.toCharArray()
            // Character i is XORed with table[i], so inputs longer than 32767 characters throw
            // ArrayIndexOutOfBoundsException.
            for (index in encoded.indices) {
                result[index] = (chars[index].code xor table[index].code).toChar()
            }
            return String(result)
        }
    }
}
