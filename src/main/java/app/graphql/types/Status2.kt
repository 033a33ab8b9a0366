package app.graphql.types

enum class Status2(val rawValue: String) {
  FALLBACK(ObfuscatedStrings.decrypt(""));
}
