package app.graphql6

import app.graphql.types.ObfuscatedStrings

object StringDecoder {
    fun decode(encoded: String): String = ObfuscatedStrings.decrypt(encoded)
}
