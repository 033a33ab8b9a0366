package app.graphql.types

enum class SizeUnit(val rawValue: String) {
  UNKNOWN(ObfuscatedStrings.decrypt(""));
}
