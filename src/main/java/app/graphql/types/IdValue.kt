package app.graphql.types

import com.apollographql.apollo3.api.EnumType

enum class IdValue(val rawValue: String) {
  UNKNOWN(ObfuscatedStrings.decrypt(""));

  val value: String
    get() = rawValue

  companion object {
    val type: EnumType = EnumType(ObfuscatedStrings.decrypt(""), listOf())

    fun fromString(rawValue: String): IdValue = FilterEnumType.fromRawValue(rawValue)
  }
}
