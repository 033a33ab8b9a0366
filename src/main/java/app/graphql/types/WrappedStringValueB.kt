package app.graphql.types

enum class WrappedStringValueB(val rawValue: String) {
  TIER(ObfuscatedStrings.decrypt("")),
  SECONDARY(ObfuscatedStrings.decrypt("")),
  UNKNOWN(ObfuscatedStrings.decrypt(""));

  companion object {
    val FALLBACK: WrappedStringValueB = UNKNOWN

    fun fromString(rawValue: String): WrappedStringValueB = StatusEnumLookup.fromRawValue(rawValue)
  }
}
