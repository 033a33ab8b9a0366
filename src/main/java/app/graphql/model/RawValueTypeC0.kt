package app.graphql.model

enum class RawValueTypeC0(val rawValue: String) {
    UNKNOWN(ObfuscatedStringDecoder.decodeString(""));
}
