/*
 * Maps raw strings to BooleanTypeHolder2 entries, falling back to UNKNOWN, exposes that type's
 * EnumType, and holds one label string.
 */
package app.graphql.types

import com.apollographql.apollo3.api.EnumType

object StatusEnum {
  lateinit var labelText01: String

  init {
    initStrings()
  }
  fun initStrings(reInit: Boolean = false) {
    if(reInit) initStrings()

    labelText01 = ObfuscatedStrings.decrypt("")
  }

  fun enumType(): EnumType = BooleanTypeHolder2.type

  fun fromRawValue(rawValue: String): BooleanTypeHolder2 = BooleanTypeHolder2.values().firstOrNull { it.rawValue == rawValue } ?: BooleanTypeHolder2.UNKNOWN
}
