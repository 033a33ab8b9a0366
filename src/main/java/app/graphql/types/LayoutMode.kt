package app.graphql.types

enum class LayoutMode(val value: String) {
  TIER(ObfuscatedStrings.decrypt("")),
  UNKNOWN__(ObfuscatedStrings.decrypt(""));
}
