package app.graphql.model

import com.apollographql.apollo3.api.EnumType

enum class Kind(val rawValue: String) {
    UNRECOGNIZED(ObfuscatedStringDecoder.decodeString(""));

    companion object {
        val type: EnumType = EnumType(ObfuscatedStringDecoder.decodeString(""), listOf())
    }
}
