package app.graphql.types

enum class Phase(val rawValue: String) {
  FALLBACK(ObfuscatedStrings.decrypt(""));
}
