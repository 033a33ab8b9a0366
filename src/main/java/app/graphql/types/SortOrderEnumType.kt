/*
 * Exposes Nested's EnumType and turns a raw string into the matching Nested constant by a linear
 * scan. Any unmatched string gives UNKNOWN instead of an exception.
 */
package app.graphql.types

import com.apollographql.apollo3.api.EnumType

object SortOrderEnumType {
  public val type: EnumType
    get() = Nested.type

  public fun fromRawValue(rawValue: String): Nested {
    val enum = Nested.values()
    for (value in enum) {
      if (value.rawValue == rawValue) {
        return value
      }
    }
    return Nested.UNKNOWN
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
