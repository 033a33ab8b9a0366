/*
 * Wraps one nullable Boolean as a GraphQL input. The constructor accepts only a present Optional,
 * while the stored field is typed as plain Optional. Equality, hashing and text all rest on that
 * one field.
 */
package app.graphql.types

import com.apollographql.apollo3.api.Optional

class PresentFieldInput(
  `value`: Optional.Present<Boolean?>,
) {
  /**
   * Widened to Optional, so readers still see a type that allows absence even though construction
   * always supplies a present value.
   */
  public val `value`: Optional<Boolean?> = `value`

  override fun hashCode(): Int {
    var result = value.hashCode()
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PresentFieldInput) return false
    if (value != other.value) return false

    return true
  }

  override fun toString(): String = StringBuilder(toStringPrefix).append(value).append(')').toString()

  public companion object {
    public lateinit var toStringPrefix: String

    public lateinit var valueMessage: String

    init {
      initStrings(false)
    }

    public fun initStrings(update: Boolean) {
        if (update) {
          initStrings(false)
        }
      toStringPrefix =ObfuscatedStrings.decrypt("")
      valueMessage =ObfuscatedStrings.decrypt("")
    }
  }
}
