/*
 * Maps integer key values to Code constants, and turns encoded strings into text with a character
 * table that is built once and cached in charTable.
 */
package codec

object CodeTable {
    @JvmField
    var charTable: CharArray? = null

    fun findByValue(
        keyValue: Int
    ): Code {
        // The first constant with a matching keyValue wins, and DEFAULT is returned when none
        // matches.
        for (v in enumValues<Code>()) {
            if (v.keyValue == keyValue) {
                return v
            }
        }
        return Code.DEFAULT
    }

    // Decodes an obfuscated string by XOR-ing it with a lazily generated key table.
    @JvmStatic
    fun decode(
        name: String
    ): String {
        val mask = charTable ?: CharArray(32767).also { charTable = it }.also { table ->
            var prev = 3
            for (i in 0 until 32767) {
                prev = prev + (prev xor i) + 39
                prev %= 63

                table[i] = prev.toChar()
            }
        }
        val result = CharArray(name.length)

        // result[i] starts at 0, so each output char is the input char XOR mask[i].
        name.toCharArray().forEachIndexed { i, elm ->
            result[i] = (result[i].code + (elm.code xor mask[i].code)).toChar()
        }

        return String(result)
    }
}
