package app.graphql.model

enum class RawValueTypeG0(val rawValue: String) {
    UNKNOWN(ObfuscatedStringDecoder.decodeString(""));
}
