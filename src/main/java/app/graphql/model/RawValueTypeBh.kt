package app.graphql.model

enum class RawValueTypeBh(val rawValue: String) {
    UNKNOWN(ObfuscatedStringDecoder.decodeString(""));
}
