package app.graphql.types

import com.apollographql.apollo3.api.Optional

public data class OptionalPresentHolder<T>(
  public val `value`: Optional.Present<T>,
) {
  override fun toString(): String = StringBuilder(presentPrefix).append(`value`).append(')').toString()

  public companion object {
    private lateinit var valueParamName: String

    private lateinit var presentPrefix: String

    // Decodes the string constants; when reset is true they are decoded once more beforehand.
    @JvmStatic
    public fun initConstants(reset: Boolean) {
      if (reset) {
        initConstants(false)
      }
      presentPrefix = ObfuscatedStrings.decrypt("")
      valueParamName = ObfuscatedStrings.decrypt("")
    }

    init {
      initConstants(false)
    }
  }
}
