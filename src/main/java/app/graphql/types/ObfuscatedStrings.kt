/*
 * Turns encoded strings into plain ones by XOR against a key array that is built once, on the
 * first call, and reused after that.
 */
package app.graphql.types

import com.apollographql.apollo3.api.InterfaceType

/**
 * Deobfuscates encrypted strings.
 */
class ObfuscatedStrings private constructor() {
    constructor(marker: Any?) : this()

    fun interfaceType(): InterfaceType = InterfaceSchemaType01.type

    companion object {

        lateinit var ks: CharArray

        @JvmStatic
        fun decrypt(message: String): String {
            if (!::ks.isInitialized) {
                ks = CharArray(Short.MAX_VALUE.toInt())
                var k = 3
                for (i in ks.indices) {
                    // Keeps k in 0..62, for example with i=0 and k=3: (3+3+69)%63 = 12.
                    k = (k + (k xor i) + 69) % 63
                    ks[i] = k.toChar()
                }
            }
            val chars = CharArray(message.length)
            // Each char is XORed with the key char at its index, so the output has the input's
            // length, and decoding twice gives back the input. A message longer than 32767 chars
            // would index past ks and throw.
            message.forEachIndexed { index, c -> chars[index] = (c.code xor ks[index].code).toChar() }
            return String(chars)
        }
    }
}
