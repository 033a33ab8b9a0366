/*
 * Wraps one Optional string. The constructor accepts only a present value, and equals, hashCode
 * and toString all derive from that single field.
 */
package app.graphql.types

import com.apollographql.apollo3.api.Optional

class OptionalPayload(
  `value`: Optional.Present<String?>,
) {
  /**
   * The property is typed as the general Optional, but because the parameter is Optional.Present
   * it is always present after construction.
   */
  val `value`: Optional<String?> = `value`

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OptionalPayload) return false
    if (value != other.value) return false
    return true
  }

  override fun hashCode(): Int {
    var result = value.hashCode()
    return result
  }

  override fun toString(): String = buildString {
    append(ObfuscatedStrings.decrypt(""))
    append(value)
    append(")")
  }
}
