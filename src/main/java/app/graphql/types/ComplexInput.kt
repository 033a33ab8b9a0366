/*
 * Holds eight Optional input fields and gives them value semantics. equals compares the fields one
 * by one, hashCode folds them together, and toString lists them in declaration order. Two inputs
 * are equal only when every field matches, so an absent field never equals a field that is present
 * with a null value.
 */
package app.graphql.types

import com.apollographql.apollo3.api.Optional

class ComplexInput(
  val optional1: Optional<Int?>,
  val optional2: Optional<String?>,
  val optional3: Optional<String?>,
  val optional4: Optional<Int?>,
  val optional5: Optional<String?>,
  val optional6: Optional<String?>,
  val optional7: Optional<String?>,
  val optional8: Optional<String?>,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ComplexInput) return false
    // Each check compares whole Optional values, so Absent and Present(null) count as different
    // values here.
    if (optional1 != other.optional1) return false
    if (optional2 != other.optional2) return false
    if (optional3 != other.optional3) return false
    if (optional4 != other.optional4) return false
    if (optional5 != other.optional5) return false
    if (optional6 != other.optional6) return false
    if (optional7 != other.optional7) return false
    if (optional8 != other.optional8) return false
    return true
  }

  override fun hashCode(): Int {
    // With field hashes h1..h8, the result is h1*31^7 + h2*31^6 + ... + h8, wrapping on Int
    // overflow. Any field added to equals must also be added here so that equal objects keep equal
    // hashes.
    var result = optional1.hashCode()
    result = 31 * result + optional2.hashCode()
    result = 31 * result + optional3.hashCode()
    result = 31 * result + optional4.hashCode()
    result = 31 * result + optional5.hashCode()
    result = 31 * result + optional6.hashCode()
    result = 31 * result + optional7.hashCode()
    result = 31 * result + optional8.hashCode()
    return result
  }

  /**
   * Each field's value is appended after a decrypt result, in the same order as equals, and a
   * closing parenthesis ends the text.
   */
  override fun toString(): String = buildString {
    append(ObfuscatedStrings.decrypt(""))
    append(optional1)
    append(ObfuscatedStrings.decrypt(""))
    append(optional2)
    append(ObfuscatedStrings.decrypt(""))
    append(optional3)
    append(ObfuscatedStrings.decrypt(""))
    append(optional4)
    append(ObfuscatedStrings.decrypt(""))
    append(optional5)
    append(ObfuscatedStrings.decrypt(""))
    append(optional6)
    append(ObfuscatedStrings.decrypt(""))
    append(optional7)
    append(ObfuscatedStrings.decrypt(""))
    append(optional8)
    append(")")
  }
}
