package app.graphql.model

enum class NgpPostLoginNavigation(val rawValue: String) {
    UNRECOGNIZED(ObfuscatedStringDecoder.decodeString(""));
}
