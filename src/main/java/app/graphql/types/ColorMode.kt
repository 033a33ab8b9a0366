package app.graphql.types

enum class ColorMode(val rawValue: String) {
  DEFAULT(ObfuscatedStrings.decrypt("")),
  UNKNOWN(ObfuscatedStrings.decrypt(""));

  companion object {
    fun fromRawValue(rawValue: String): ColorMode = ColorEnumAdapter.fromRawValue(rawValue)
  }
}
