/*
 * Decodes a string by XOR-ing each character with a matching entry of a 32767-character table. The
 * table is built on first use and cached in decodeTable.
 */
package app.identity

internal object StringTableContinuation {
    var decodeTable: CharArray? = null
    fun decryptString(ciphertext: String): String {
        val table = decodeTable ?: run {
            val arr = CharArray(32767)
            decodeTable = arr
            var seed = 3
            for (i in arr.indices) {
                // Each entry lies in 0..62, so decoding changes only the low six bits.
                seed = (seed + (seed xor i) + 111) % 63
                arr[i] = seed.toChar()
            }
            arr
        }
        val result = CharArray(ciphertext.length)
        val converted = ciphertext.toCharArray()
        for (i in ciphertext.indices) {
            result[i] = result[i] + (converted[i].code xor table[i].code)
        }
        return String(result)
    }
}
