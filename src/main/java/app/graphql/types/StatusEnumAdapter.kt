package app.graphql.types

import com.apollographql.apollo3.api.EnumType

public object StatusEnumAdapter {
  private lateinit var rawValueParamName: String

  // Decodes the string constants; when reset is true they are decoded once more beforehand.
  @JvmStatic
  public fun initConstants(reset: Boolean) {
    if (reset) {
      initConstants(false)
    }
    rawValueParamName = ObfuscatedStrings.decrypt("")
  }

  init {
    initConstants(false)
  }

  public fun fromRawValue(rawValue: String): LocationValue {
    val match: LocationValue? = LocationValue.values().firstOrNull {
        entry -> entry.rawValue == rawValue
    }

    return match ?: LocationValue.UNKNOWN
  }

  public fun getEnumType(): EnumType = LocationValue.type
}
