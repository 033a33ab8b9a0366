/*
 * Holds five Optional fields as one GraphQL input value, with written-out equality, hashing and
 * text form. toString reads the companion's lateinit prefix and separators, which the companion's
 * init assigns, so text output needs that init to have run. Equality and hashing cover the same
 * five fields, which keeps the two consistent.
 */
package app.graphql.types

import com.apollographql.apollo3.api.Optional

data class FiveOptionalInput(
  public val first: Optional<WrappedStringValueB>,
  public val second: Optional<Level?>,
  public val third: Optional<List<Level?>?>,
  public val fourth: Optional<ProfileInput?>,
  public val fifth: Optional<SearchFilterInput?>,
) {
  /**
   * Folds the five field hashes in declaration order, multiplying by 31 before each addition;
   * equal instances therefore always get equal hashes.
   */
  override fun hashCode(): Int {
    var result = first.hashCode()
    result = 31 * result + second.hashCode()
    result = 31 * result + third.hashCode()
    result = 31 * result + fourth.hashCode()
    result = 31 * result + fifth.hashCode()
    return result
  }

  /**
   * Output is the prefix, then the fields joined by separators a through d in order, then a
   * closing parenthesis; each field shows its own toString text.
   */
  override fun toString(): String =
      StringBuilder(toStringPrefix).append(first).append(aSeparator).append(second).append(bSeparator).append(third).append(cSeparator).append(fourth).append(dSeparator).append(fifth).append(')').toString()

  /**
   * Identity returns true at once and any other type returns false. The fields are then compared
   * in declaration order, and the first unequal one ends the check.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FiveOptionalInput) return false
    if (first != other.first) return false
    if (second != other.second) return false
    if (third != other.third) return false
    if (fourth != other.fourth) return false
    if (fifth != other.fifth) return false

    return true
  }

  public companion object {
    public lateinit var aSeparator: String

    public lateinit var eMessage: String

    public lateinit var bSeparator: String

    public lateinit var bMessage: String

    public lateinit var cSeparator: String

    public lateinit var dSeparator: String

    public lateinit var dMessage: String

    public lateinit var toStringPrefix: String

    public lateinit var cMessage: String

    public lateinit var aMessage: String

    init {
      initStrings(false)
    }

    /**
     * Assigns all ten companion strings, including the five Message fields that toString never
     * reads; passing true runs the whole assignment pass once more before the final one.
     */
    public fun initStrings(update: Boolean) {
        if (update) {
          initStrings(false)
        }
      cSeparator =ObfuscatedStrings.decrypt("")
      dMessage =ObfuscatedStrings.decrypt("")
      toStringPrefix =ObfuscatedStrings.decrypt("")
      aMessage =ObfuscatedStrings.decrypt("")
      aSeparator =ObfuscatedStrings.decrypt("")
      eMessage =ObfuscatedStrings.decrypt("")
      bSeparator =ObfuscatedStrings.decrypt("")
      dSeparator =ObfuscatedStrings.decrypt("")
      bMessage =ObfuscatedStrings.decrypt("")
      cMessage =ObfuscatedStrings.decrypt("")
    }
  }
}
