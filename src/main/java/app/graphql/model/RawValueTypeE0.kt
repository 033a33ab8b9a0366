package app.graphql.model

enum class RawValueTypeE0(val rawValue: String) {
    UNKNOWN(ObfuscatedStringDecoder.decodeString(""));
}
