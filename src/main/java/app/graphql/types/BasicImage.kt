package app.graphql.types

enum class BasicImage(val rawValue: String) {
  UNKNOWN(ObfuscatedStrings.decrypt(""));
}
