package app.graphql.types

enum class FilterMode(val value: String) {
  UNKNOWN__(ObfuscatedStrings.decrypt(""));
}
