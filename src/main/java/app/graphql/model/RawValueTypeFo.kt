package app.graphql.model

enum class RawValueTypeFo(val rawValue: String) {
    UNKNOWN(ObfuscatedStringDecoder.decodeString(""));
}
