package app.graphql.types

import com.apollographql.apollo3.api.EnumType

enum class Action(val rawValue: String) {
  FALLBACK(ObfuscatedStrings.decrypt(""));

  companion object {
    val type: EnumType = EnumType(ObfuscatedStrings.decrypt(""), listOf())

    fun fromRawValue(rawValue: String): Action = VariantLookup.fromRawValue(rawValue)
  }
}
