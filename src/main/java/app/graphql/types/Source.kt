package app.graphql.types

enum class Source(val rawValue: String) {
  FALLBACK(ObfuscatedStrings.decrypt(""));
}
