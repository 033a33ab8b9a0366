package app.graphql.model

import com.apollographql.apollo3.api.EnumType

enum class RawValueTypeAb(val rawValue: String) {
    UNKNOWN(ObfuscatedStringDecoder.decodeString(""));

    companion object {
        val type: EnumType = EnumType(ObfuscatedStringDecoder.decodeString(""), listOf())
    }
}
