/*
 * Groups seven star-projected Optional values into one input object, with field-wise equality,
 * hashing and a text form. The star projection lets each slot hold any Optional, so the compiler
 * checks nothing about element types. toString reads the prefix and six separators from the
 * companion, which its init assigns.
 */
package app.graphql.types

import com.apollographql.apollo3.api.Optional

data class SevenOptionalInput(
  public val first: Optional<*>,
  public val second: Optional<*>,
  public val third: Optional<*>,
  public val fourth: Optional<*>,
  public val fifth: Optional<*>,
  public val sixth: Optional<*>,
  public val seventh: Optional<*>,
) {
  /**
   * Uses a seven-step fold in which each step multiplies by 31 and adds the next field's hash. If
   * every field hashes to 0 the result is 0, and if only seventh hashes to 1 the result is 1.
   */
  override fun hashCode(): Int {
    var result = first.hashCode()
    result = 31 * result + second.hashCode()
    result = 31 * result + third.hashCode()
    result = 31 * result + fourth.hashCode()
    result = 31 * result + fifth.hashCode()
    result = 31 * result + sixth.hashCode()
    result = 31 * result + seventh.hashCode()
    return result
  }

  /**
   * Checks all seven fields in declaration order, the same set hashCode uses, so equal objects
   * always hash alike.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SevenOptionalInput) return false
    if (first != other.first) return false
    if (second != other.second) return false
    if (third != other.third) return false
    if (fourth != other.fourth) return false
    if (fifth != other.fifth) return false
    if (sixth != other.sixth) return false
    if (seventh != other.seventh) return false

    return true
  }

  /**
   * Six separators, a through f, sit between the seven fields. Changing the field count means
   * adding or removing one separator here and its companion field.
   */
  override fun toString(): String = StringBuilder(toStringPrefix).append(first).append(aSeparator).append(second).append(bSeparator).append(third).append(cSeparator).append(fourth).append(dSeparator).append(fifth).append(eSeparator).append(sixth).append(fSeparator).append(seventh).append(')').toString()

  public companion object {
    public lateinit var gMessage: String

    public lateinit var dSeparator: String

    public lateinit var aMessage: String

    public lateinit var bMessage: String

    public lateinit var fSeparator: String

    public lateinit var eMessage: String

    public lateinit var eSeparator: String

    public lateinit var bSeparator: String

    public lateinit var fMessage: String

    public lateinit var dMessage: String

    public lateinit var cSeparator: String

    public lateinit var toStringPrefix: String

    public lateinit var cMessage: String

    public lateinit var aSeparator: String

    init {
      initStrings(false)
    }

    // Fills fourteen companion strings: seven Message fields, six separators and the prefix.
    // Nothing in this class reads the Message fields.
    public fun initStrings(update: Boolean) {
        if (update) {
          initStrings(false)
        }
      gMessage =ObfuscatedStrings.decrypt("")
      bSeparator =ObfuscatedStrings.decrypt("")
      eMessage =ObfuscatedStrings.decrypt("")
      fMessage =ObfuscatedStrings.decrypt("")
      dSeparator =ObfuscatedStrings.decrypt("")
      cSeparator =ObfuscatedStrings.decrypt("")
      dMessage =ObfuscatedStrings.decrypt("")
      toStringPrefix =ObfuscatedStrings.decrypt("")
      bMessage =ObfuscatedStrings.decrypt("")
      aSeparator =ObfuscatedStrings.decrypt("")
      eSeparator =ObfuscatedStrings.decrypt("")
      fSeparator =ObfuscatedStrings.decrypt("")
      cMessage =ObfuscatedStrings.decrypt("")
      aMessage =ObfuscatedStrings.decrypt("")
    }
  }
}
