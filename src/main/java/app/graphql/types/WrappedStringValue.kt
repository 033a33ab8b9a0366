package app.graphql.types

enum class WrappedStringValue(val rawValue: String) {
  SECONDARY(ObfuscatedStrings.decrypt("")),
  UNKNOWN(ObfuscatedStrings.decrypt(""));

  companion object {
    fun fromString(rawValue: String): WrappedStringValue = DirectionEnumLookup.fromRawValue(rawValue)
  }
}
