package app.graphql.types

import com.apollographql.apollo3.api.EnumType

enum class Nested(val rawValue: String) {
  UNKNOWN(ObfuscatedStrings.decrypt(""));

  companion object {
    val type: EnumType = EnumType(ObfuscatedStrings.decrypt(""), listOf())
  }
}
