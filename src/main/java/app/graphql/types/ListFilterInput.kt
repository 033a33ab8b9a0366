/*
 * Holds five optional string filter values for a list query and gives them value semantics.
 * Instances compare and hash only by the five Optional fields. The companion keeps shared label
 * strings, filled once when the class initializes, and toString places them between the values. A
 * field left unset stays Optional.Absent, so two instances built with no arguments are equal and
 * have the same hash.
 */
package app.graphql.types

import com.apollographql.apollo3.api.Optional

class ListFilterInput(
  val listFilterValue01: Optional<String> = Optional.Absent,
  val listFilterValue02: Optional<String> = Optional.Absent,
  val listFilterValue03: Optional<String> = Optional.Absent,
  val listFilterValue04: Optional<String> = Optional.Absent,
  val listFilterValue05: Optional<String> = Optional.Absent
) {
  companion object {
    lateinit var labelText01: String
    lateinit var labelText02: String
    lateinit var labelText03: String
    lateinit var labelText04: String
    lateinit var labelText05: String
    lateinit var labelText06: String
    lateinit var labelText07: String
    lateinit var labelText08: String
    lateinit var labelText09: String
    lateinit var labelText10: String

    /**
     * Runs when the class is initialized, so the lateinit labels are assigned before any
     * instance's toString reads them; reading a label that was never assigned would throw
     * UninitializedPropertyAccessException.
     */
    init {
      initStrings()
    }
    fun initStrings(reInit: Boolean = false) {
      // With reInit true, the nested call (reInit false) assigns every label, then this call
      // assigns them all again; the nested call cannot recurse further.
      if(reInit) initStrings()

      labelText03 = ObfuscatedStrings.decrypt("")
      labelText02 = ObfuscatedStrings.decrypt("")
      labelText08 = ObfuscatedStrings.decrypt("")
      labelText01 = ObfuscatedStrings.decrypt("")
      labelText05 = ObfuscatedStrings.decrypt("")
      labelText06 = ObfuscatedStrings.decrypt("")
      labelText07 = ObfuscatedStrings.decrypt("")
      labelText04 = ObfuscatedStrings.decrypt("")
      labelText10 = ObfuscatedStrings.decrypt("")
      labelText09 = ObfuscatedStrings.decrypt("")
    }
  }

  /**
   * Writes label, value pairs for the five fields in declaration order and closes with a
   * parenthesis; each Optional is rendered by its own toString.
   */
  override fun toString(): String = buildString {
    append(labelText03)
    append(listFilterValue01)
    append(labelText04)
    append(listFilterValue02)
    append(labelText05)
    append(listFilterValue03)
    append(labelText07)
    append(listFilterValue04)
    append(labelText10)
    append(listFilterValue05)
    append(')')
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }

    if (other !is ListFilterInput) {
      return false
    }

    val otherInput = other
    
    // Fields are checked in declaration order and the first mismatch returns false; Absent matches
    // only Absent.
    if (listFilterValue01 != otherInput.listFilterValue01) {
      return false
    }
    
    if (listFilterValue02 != otherInput.listFilterValue02) {
      return false
    }
    
    if (listFilterValue03 != otherInput.listFilterValue03) {
      return false
    }
    
    if (listFilterValue04 != otherInput.listFilterValue04) {
      return false
    }
    
    if (listFilterValue05 != otherInput.listFilterValue05) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    // Folds each field in as result * 31 + hash, with Int overflow wrapping silently; for example,
    // field hashes 1, 2, 0, 0, 0 give 1, 33, 1023, 31713, 983103.
    var result = 0
    result = (result * 31)+listFilterValue01.hashCode()
    result = (result * 31)+listFilterValue02.hashCode()
    result = (result * 31)+listFilterValue03.hashCode()
    result = (result * 31)+listFilterValue04.hashCode()
    result = (result * 31)+listFilterValue05.hashCode()
    return result
  }
}
