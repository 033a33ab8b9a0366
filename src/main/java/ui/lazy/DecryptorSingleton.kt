/*
 * Provides a string decoder as a singleton built on LazyItemBase with argument 0. Each character
 * is XORed with a key table that is computed on the first call and cached in keyTable.
 */
package ui.lazy

object DecryptorSingleton : LazyItemBase(0) {
    @JvmField
    var keyTable: CharArray? = null

    // Decodes an obfuscated string with a lazily built XOR key table.
    @JvmStatic
    fun decrypt(input: String): String {
        var table = keyTable
        if (table == null) {
            table = CharArray(32767)
            keyTable = table
            var keyState = 3
            for (offset in 0 until 32767) {
                keyState = (keyState + (offset xor keyState) + 62) % 63
                table!![offset] = keyState.toChar()
            }
        }

        val output = CharArray(input.length)
        val cipherChars = input.toCharArray()
        // The input length must stay within the table's 32767 entries.
        for (offset in input.indices) {
            output[offset] = (output[offset].code + (cipherChars[offset].code xor table[offset].code)).toChar()
        }
        return String(output)
    }
}
