package app.graphql.types

import com.apollographql.apollo3.api.EnumType

enum class Region(val rawValue: String) {
  DEFAULT(ObfuscatedStrings.decrypt("")),
  FALLBACK(ObfuscatedStrings.decrypt(""));

  companion object {
    val type: EnumType = EnumType(ObfuscatedStrings.decrypt(""), listOf(DEFAULT.rawValue))
  }
}
