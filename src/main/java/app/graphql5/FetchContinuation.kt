/*
 * Turns an encoded string back into text by XORing each character with the same-position entry of
 * a fixed character table, so applying it twice returns the input.
 */
package app.graphql5

internal object FetchContinuation {
    private var decodeTable: CharArray? = null

    @JvmStatic
    fun decode(input: String): String {
        // The table is built lazily on the first call, and later calls reuse the cached array.
        if (decodeTable == null) {
            val table = CharArray(32767)
            var k = 3
            for (i in 0 until 32767) {
                k = (k + (k xor i) + 60) % 63
                table[i] = k.toChar()
            }
            decodeTable = table
        }
        val table = decodeTable!!
        val result = CharArray(input.length)
        val src = input.toCharArray()
        for (i in 0 until input.length) {
            result[i] = (src[i].code xor table[i].code).toChar()
        }
        return String(result)
    }
}
