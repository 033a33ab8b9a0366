/*
 * Resolves a raw string to the first WrappedStringValueB constant with an equal rawValue, or to
 * UNKNOWN when nothing matches.
 */
package app.graphql.types

object StatusEnumLookup {
  public fun fromRawValue(rawValue: String): WrappedStringValueB {
    val enum = WrappedStringValueB.values()
    for (value in enum) {
      if (value.rawValue == rawValue) {
        return value
      }
    }
    return WrappedStringValueB.UNKNOWN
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
