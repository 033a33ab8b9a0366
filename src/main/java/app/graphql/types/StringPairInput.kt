/*
 * Holds two required strings and an optional description as one input value. Name and label are
 * non-null, so hashing them needs no null check. Description stays wrapped in Optional, so callers
 * can tell an absent value from one that was given.
 */
package app.graphql.types

import com.apollographql.apollo3.api.Optional

data class StringPairInput(
  public val name: String,
  public val label: String,
  public val description: Optional<String?>,
) {
  /**
   * Folds name, label and description in that order: with hashes h1, h2 and h3 the result is
   * 31*(31*h1 + h2) + h3.
   */
  override fun hashCode(): Int {
    var result = name.hashCode()
    result = 31 * result + label.hashCode()
    result = 31 * result + description.hashCode()
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StringPairInput) return false
    if (name != other.name) return false
    if (label != other.label) return false
    if (description != other.description) return false

    return true
  }

  /**
   * Joins the prefix, name, aSeparator, label, bSeparator and description, then closes with a
   * parenthesis. The three Message strings are assigned but this method does not read them.
   */
  override fun toString(): String = StringBuilder(toStringPrefix).append(name).append(aSeparator).append(label).append(bSeparator).append(description).append(')').toString()

  public companion object {
    public lateinit var bMessage: String

    public lateinit var descriptionMessage: String

    public lateinit var aMessage: String

    public lateinit var toStringPrefix: String

    public lateinit var aSeparator: String

    public lateinit var bSeparator: String

    init {
      initStrings(false)
    }

    public fun initStrings(update: Boolean) {
        if (update) {
          initStrings(false)
        }
      bMessage =ObfuscatedStrings.decrypt("")
      descriptionMessage =ObfuscatedStrings.decrypt("")
      aMessage =ObfuscatedStrings.decrypt("")
      toStringPrefix =ObfuscatedStrings.decrypt("")
      aSeparator =ObfuscatedStrings.decrypt("")
      bSeparator =ObfuscatedStrings.decrypt("")
    }
  }
}
