package app.graphql.model

enum class RawValueTypeG4(val rawValue: String) {
    UNKNOWN(ObfuscatedStringDecoder.decodeString(""));
}
