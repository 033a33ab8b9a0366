/*
 * Maps a raw string to the WrappedStringValue constant whose rawValue matches exactly, scanning
 * constants in declaration order and returning UNKNOWN when none match.
 */
package app.graphql.types

object DirectionEnumLookup {
  public fun fromRawValue(rawValue: String): WrappedStringValue {
    val enum = WrappedStringValue.values()
    for (value in enum) {
      if (value.rawValue == rawValue) {
        return value
      }
    }
    return WrappedStringValue.UNKNOWN
  }

  public lateinit var rawValueMessage: String

  init {
    initStrings(false);
  }


  public fun initStrings(update: Boolean) {
    if (update) {
        initStrings(false)
    }
    rawValueMessage =ObfuscatedStrings.decrypt("")

  }
}
