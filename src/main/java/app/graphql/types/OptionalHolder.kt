/*
 * Wraps one nested Optional whose constructor accepts only a present value. equals, hashCode and
 * toString all derive from that single field.
 */
package app.graphql.types

import com.apollographql.apollo3.api.Optional

class OptionalHolder(
  optionalA: Optional.Present<Optional<String?>?>,
) {
  /**
   * The property is typed as the general Optional, but the constructor takes only
   * Optional.Present, so the value is always present when built.
   */
  val optionalA: Optional<Optional<String?>?> = optionalA

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OptionalHolder) return false
    if (optionalA != other.optionalA) return false
    return true
  }

  override fun hashCode(): Int {
    var result = optionalA.hashCode()
    return result
  }

  override fun toString(): String = buildString {
    append(ObfuscatedStrings.decrypt(""))
    append(optionalA)
    append(")")
  }
}
