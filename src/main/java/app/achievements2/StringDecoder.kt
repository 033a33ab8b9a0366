/*
 * Unmasks a string by XORing each character with the table entry at the same position. The table
 * is built on first use and then cached in decodeTable.
 */
@file:JvmName("StringDecoder")

package app.achievements2

private var decodeTable: CharArray? = null

/** Reverses the XOR masking applied to this package's string constants. */
@JvmName("decode")
internal fun String.decoded(): String {
    var table = decodeTable
    if (table == null) {
        table = CharArray(32767)
        var value = 3
        for (index in 0 until 32767) {
            // Every entry ends up from 0 to 62, so only the low six bits of a character change.
            value = (value + (value xor index) + 59) % 63
            table[index] = value.toChar()
        }
        decodeTable = table
    }
    val result = CharArray(length)
    for (index in indices) {
        result[index] = (this[index].code xor table[index].code).toChar()
    }
    return result.concatToString()
}
