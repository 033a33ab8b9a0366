package app.graphql.model

enum class BaseEnum(val rawValue: String) {
    UNRECOGNIZED(ObfuscatedStringDecoder.decodeString(""));
}
