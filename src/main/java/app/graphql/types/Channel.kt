package app.graphql.types

enum class Channel(val rawValue: String) {
  FALLBACK(ObfuscatedStrings.decrypt(""));
}
