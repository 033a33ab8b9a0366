package app.graphql.model

enum class ModeEnum(val rawValue: String) {
    UNRECOGNIZED(ObfuscatedStringDecoder.decodeString(""));
}
