/*
 * Exposes IdValue's EnumType and resolves a raw string to the first IdValue whose rawValue matches
 * exactly, returning UNKNOWN when none does; init assigns the string field when the object loads.
 */
package app.graphql.types

import com.apollographql.apollo3.api.EnumType

object FilterEnumType {
  public val type: EnumType
    get() = IdValue.type

  public fun fromRawValue(rawValue: String): IdValue {
    val enum = IdValue.values()
    for (value in enum) {
      if (value.rawValue == rawValue) {
        return value
      }
    }
    return IdValue.UNKNOWN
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
