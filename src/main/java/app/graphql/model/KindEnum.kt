package app.graphql.model

enum class KindEnum(val rawValue: String) {
    UNRECOGNIZED(ObfuscatedStringDecoder.decodeString(""));
}
