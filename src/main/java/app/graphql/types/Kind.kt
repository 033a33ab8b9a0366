package app.graphql.types

import com.apollographql.apollo3.api.EnumType

enum class Kind(val rawValue: String) {
  UNRECOGNIZED(ObfuscatedStrings.decrypt(""));

  companion object {
    val type: EnumType = EnumType(ObfuscatedStrings.decrypt(""), listOf())

    val FALLBACK: Kind = UNRECOGNIZED
  }
}
