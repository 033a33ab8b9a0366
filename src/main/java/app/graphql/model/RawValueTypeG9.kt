package app.graphql.model

enum class RawValueTypeG9(val rawValue: String) {
    UNKNOWN(ObfuscatedStringDecoder.decodeString(""));
}
