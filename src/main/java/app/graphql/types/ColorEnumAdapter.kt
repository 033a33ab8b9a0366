package app.graphql.types

public object ColorEnumAdapter {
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

  public fun fromRawValue(rawValue: String): ColorMode {
    val match: ColorMode? = ColorMode.values().firstOrNull {
        entry -> entry.rawValue == rawValue
    }

    return match ?: ColorMode.UNKNOWN
  }
}
