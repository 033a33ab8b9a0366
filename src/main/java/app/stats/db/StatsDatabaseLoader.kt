/*
 * Turns stored strings into the text used for database names, queries, column names and log
 * output. decode fills a shared 32767-entry key table on its first call and reuses it afterwards.
 */
package app.stats.db

object StatsDatabaseLoader {
    // key table of the xor-based string decoder, built on first use
    @JvmField
    var keyTable: CharArray? = null

    internal val logMessage = decode("")
    internal val logTag = decode("")

    @JvmStatic
    fun decode(source: String): String {
        if (StatsDatabaseLoader.keyTable == null) {
            StatsDatabaseLoader.keyTable = CharArray(0x7FFF)
            // Each entry depends on the previous one, so the table must be filled in index order;
            // the modulo keeps every entry within 0 to 62.
            var i = 3
            for (k in 0 until 0x7FFF) {
                val shift = 103
                i = (i + (i xor k) + shift) % 63
                StatsDatabaseLoader.keyTable!![k] = i.toChar()
            }
        }
        val chars = CharArray(source.length)
        val input = source.toCharArray()
        // chars starts zero-filled, so each output char is the input char XORed with the key entry
        // at the same index.
        for (j in 0 until input.size) {
            chars[j] = (chars[j].code + (input[j].code xor StatsDatabaseLoader.keyTable!![j].code)).toChar()
        }
        return String(chars)
    }
}
