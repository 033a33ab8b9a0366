/*
 * Looks up BasicImage entries by raw value, returning BasicImage.UNKNOWN on no match, and holds
 * one label string.
 */
package app.graphql.types

object OrderEnum {
  lateinit var labelText01: String

  init {
    initStrings()
  }
  fun initStrings(reInit: Boolean = false) {
    if(reInit) initStrings()

    labelText01 = ObfuscatedStrings.decrypt("")
  }

  fun fromRawValue(rawValue: String): BasicImage = BasicImage.values().firstOrNull { it.rawValue == rawValue } ?: BasicImage.UNKNOWN
}
