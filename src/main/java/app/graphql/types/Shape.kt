package app.graphql.types

enum class Shape(val rawValue: String) {
  FALLBACK(ObfuscatedStrings.decrypt(""));
}
