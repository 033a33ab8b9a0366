package app.graphql.types

enum class Scope(val rawValue: String) {
  UNRECOGNIZED(ObfuscatedStrings.decrypt(""));
}
