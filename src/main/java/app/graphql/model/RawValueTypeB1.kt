package app.graphql.model

enum class RawValueTypeB1(val rawValue: String) {
    UNKNOWN(ObfuscatedStringDecoder.decodeString(""));
}
