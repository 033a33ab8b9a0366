package app.graphql.types

import com.apollographql.apollo3.api.EnumType

enum class Level(val rawValue: String) {
  PRIMARY(ObfuscatedStrings.decrypt("")),
  SECONDARY(ObfuscatedStrings.decrypt("")),
  UNRECOGNIZED(ObfuscatedStrings.decrypt(""));

  companion object {
    val type: EnumType = EnumType(ObfuscatedStrings.decrypt(""), listOf(PRIMARY.rawValue, SECONDARY.rawValue))

    val FALLBACK: Level = UNRECOGNIZED
  }
}
