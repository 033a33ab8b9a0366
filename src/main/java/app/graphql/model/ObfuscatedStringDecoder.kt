/*
 * Decodes a string by XOR-ing each character with the same-index entry of a key table that is
 * built on the first call and reused afterwards. It also returns ModelInterface.type as an
 * InterfaceType.
 */
package app.graphql.model

import com.apollographql.apollo3.api.InterfaceType

object ObfuscatedStringDecoder {

    @JvmField
    var xorKeyTable: CharArray? = null

    fun decodeString(input: String) : String {
        // The XOR key table is built once, on first use
        if (xorKeyTable == null) {
            xorKeyTable = CharArray(0x7fff)
            var key = 0x3
            for (step in 0 until 0x7fff) {
                key = (key + (key xor step) + 69) % 63
                xorKeyTable!![step] = key.toChar()
            }
        }
        // Output has the input's length; inputs are limited to 0x7fff characters, and a longer one
        // throws ArrayIndexOutOfBoundsException.
        val output = CharArray(input.length)
        for (i in 0 until input.length) {
            val obfuscated = input.toCharArray()
            val xorKey = xorKeyTable!![i]
            val decoded = obfuscated[i].code xor xorKey.code
            output[i] = decoded.toChar()
        }
        return String(output)
    }

    fun getInterfaceType() : InterfaceType {
        return ModelInterface.type
    }
}
