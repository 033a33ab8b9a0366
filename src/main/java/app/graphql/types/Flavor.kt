package app.graphql.types

enum class Flavor(val rawValue: String) {
  FALLBACK(ObfuscatedStrings.decrypt(""));
}
