package app.graphql.types

import com.apollographql.apollo3.api.EnumType

enum class SortOption(val value: String) {
  UNKNOWN__(ObfuscatedStrings.decrypt(""));

  companion object {
    val type: EnumType = EnumType(ObfuscatedStrings.decrypt(""), listOf())
  }
}
