package app.graphql.model

enum class RawValueType0(val rawValue: String) {
    UNKNOWN(ObfuscatedStringDecoder.decodeString(""));
}
