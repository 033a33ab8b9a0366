package app.graphql.types

enum class Tier(val rawValue: String) {
  SECONDARY(ObfuscatedStrings.decrypt("")),
  FALLBACK(ObfuscatedStrings.decrypt(""));
}
