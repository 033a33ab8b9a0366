package app.graphql.model

enum class NgpHomeExperience(val rawValue: String) {
    UNRECOGNIZED(ObfuscatedStringDecoder.decodeString(""));
}
