/*
 * Bundles two optional strings and an optional integer as one input value. It has field-wise
 * equals and hashCode and a prefixed text form built from companion strings.
 */
package app.graphql.types

import com.apollographql.apollo3.api.Optional

data class TripleOptionalInput(
  public val first: Optional<String?>,
  public val second: Optional<String?>,
  public val third: Optional<Int?>,
) {
  /**
   * For example, field hashes 1, 2 and 3 give 31*1+2 = 33, then 31*33+3 = 1026.
   */
  override fun hashCode(): Int {
    var result = first.hashCode()
    result = 31 * result + second.hashCode()
    result = 31 * result + third.hashCode()
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TripleOptionalInput) return false
    if (first != other.first) return false
    if (second != other.second) return false
    if (third != other.third) return false

    return true
  }

  /**
   * Needs toStringPrefix, aSeparator and bSeparator to be assigned by the companion init first;
   * reading an unassigned lateinit field throws UninitializedPropertyAccessException.
   */
  override fun toString(): String = StringBuilder(toStringPrefix).append(first).append(aSeparator).append(second).append(bSeparator).append(third).append(')').toString()

  public companion object {
    public lateinit var cMessage: String

    public lateinit var aSeparator: String

    public lateinit var bSeparator: String

    public lateinit var bMessage: String

    public lateinit var aMessage: String

    public lateinit var toStringPrefix: String

    init {
      initStrings(false)
    }

    // Assigns all six companion strings, of which toString reads only the prefix and the two
    // separators.
    public fun initStrings(update: Boolean) {
        if (update) {
          initStrings(false)
        }
      aSeparator =ObfuscatedStrings.decrypt("")
      cMessage =ObfuscatedStrings.decrypt("")
      aMessage =ObfuscatedStrings.decrypt("")
      bSeparator =ObfuscatedStrings.decrypt("")
      toStringPrefix =ObfuscatedStrings.decrypt("")
      bMessage =ObfuscatedStrings.decrypt("")
    }
  }
}
