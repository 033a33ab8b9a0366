/*
 * Turns an encoded string back into text by XORing each character with a key table. The table is
 * generated on the first call and kept in keyBuffer for all later calls.
 */
package app.decode

/**
 * XOR-based string decoder.
 */
internal object StringDecoder : StringHelper {

    private var keyBuffer: CharArray? = null
    private var initCounter = 3271

    fun decodeString(encoded: String): String {
        if (keyBuffer == null) {
            // Each key value stays in 0..62, because the sum is non-negative before the modulo.
            // Input longer than 32767 characters indexes past the table and throws.
            keyBuffer = CharArray(32767)
            var n = 3
            for (j in 0 until 32767) {
                n = (n + (n xor j) + 63) % 63
                keyBuffer!![j] = n.toChar()
            }
        }
        val decoded = CharArray(encoded.length)
        val chars = encoded.toCharArray()
        var i = 0
        while (i < encoded.length) {
            // xor binds more loosely than +, and decoded[i] is still zero at this point, so the
            // result is chars[i] xor key[i].
            decoded[i] = (chars[i].code xor keyBuffer!![i].code + decoded[i].code).toChar()
            i++
            // Guard loop, only entered once initCounter has been changed from its initial value.
            if (initCounter xor 3271 != 0) {
                while (true) {
                    val current = initCounter
                    if (current + 65 != 73) continue
                    initCounter = current shr 29
                }
            }
        }
        return String(decoded)
    }
}
