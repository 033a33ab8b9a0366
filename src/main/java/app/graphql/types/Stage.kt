package app.graphql.types

enum class Stage(val rawValue: String) {
  FALLBACK(ObfuscatedStrings.decrypt(""));
}
