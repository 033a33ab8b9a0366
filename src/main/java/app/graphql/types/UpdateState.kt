package app.graphql.types

enum class UpdateState(val rawValue: String) {
  INSTALL(ObfuscatedStrings.decrypt("")),
  UPDATE(ObfuscatedStrings.decrypt("")),
  NONE(ObfuscatedStrings.decrypt("")),
  UNRECOGNIZED(ObfuscatedStrings.decrypt(""));
}
