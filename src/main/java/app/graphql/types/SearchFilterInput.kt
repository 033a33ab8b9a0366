/*
 * Holds the optional inputs of a search filter: twenty-three string values plus freeOnly, layout,
 * genre and tier. All fields are immutable Optionals that default to Absent, and equals and
 * hashCode both use every one of them, so equal instances always hash alike. A companion object
 * holds 46 label strings shared by all instances. They are assigned when the class initializes,
 * and toString interleaves some of them with the string values to build its text. initStrings can
 * be called again to reassign the labels, and this changes the output of toString for every
 * existing instance at once.
 */
package app.graphql.types

import com.apollographql.apollo3.api.Optional

/**
 * Every parameter defaults to Optional.Absent, so callers pass only the filters they set, usually
 * by name given the number of positional parameters.
 */
class SearchFilterInput(
  val filterValue01: Optional<String> = Optional.Absent,
  val filterValue02: Optional<String> = Optional.Absent,
  val filterValue03: Optional<String> = Optional.Absent,
  val filterValue04: Optional<String> = Optional.Absent,
  val filterValue05: Optional<String> = Optional.Absent,
  val filterValue06: Optional<String> = Optional.Absent,
  val filterValue07: Optional<String> = Optional.Absent,
  val filterValue08: Optional<String> = Optional.Absent,
  val filterValue09: Optional<String> = Optional.Absent,
  val filterValue10: Optional<String> = Optional.Absent,
  val filterValue11: Optional<String> = Optional.Absent,
  val filterValue12: Optional<String> = Optional.Absent,
  val filterValue13: Optional<String> = Optional.Absent,
  val filterValue14: Optional<String> = Optional.Absent,
  val filterValue15: Optional<String> = Optional.Absent,
  val filterValue16: Optional<String> = Optional.Absent,
  val filterValue17: Optional<String> = Optional.Absent,
  val filterValue18: Optional<String> = Optional.Absent,
  val filterValue19: Optional<String> = Optional.Absent,
  val filterValue20: Optional<String> = Optional.Absent,
  val filterValue21: Optional<String> = Optional.Absent,
  val filterValue22: Optional<String> = Optional.Absent,
  val filterValue23: Optional<String> = Optional.Absent,
  val freeOnly: Optional<Boolean> = Optional.Absent,
  val layout: Optional<LayoutMode> = Optional.Absent,
  val genre: Optional<WrappedStringValue> = Optional.Absent,
  val tier: Optional<Tier> = Optional.Absent
) {
  // The labels are static and mutable, so any reassignment is seen by all instances, and toString
  // reads them at call time rather than copying them at construction.
  companion object {
    /**
     * Each lateinit label throws UninitializedPropertyAccessException if read before initStrings
     * has assigned it.
     */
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
    lateinit var labelText11: String
    lateinit var labelText12: String
    lateinit var labelText13: String
    lateinit var labelText14: String
    lateinit var labelText15: String
    lateinit var labelText16: String
    lateinit var labelText17: String
    lateinit var labelText18: String
    lateinit var labelText19: String
    lateinit var labelText20: String
    lateinit var labelText21: String
    lateinit var labelText22: String
    lateinit var labelText23: String
    lateinit var labelText24: String
    lateinit var labelText25: String
    lateinit var labelText26: String
    lateinit var labelText27: String
    lateinit var labelText28: String
    lateinit var labelText29: String
    lateinit var labelText30: String
    lateinit var labelText31: String
    lateinit var labelText32: String
    lateinit var labelText33: String
    lateinit var labelText34: String
    lateinit var labelText35: String
    lateinit var labelText36: String
    lateinit var labelText37: String
    lateinit var labelText38: String
    lateinit var labelText39: String
    lateinit var labelText40: String
    lateinit var labelText41: String
    lateinit var labelText42: String
    lateinit var labelText43: String
    lateinit var labelText44: String
    lateinit var labelText45: String
    lateinit var labelText46: String

    /**
     * Runs when the class is initialized, so the labels are set before any instance's toString can
     * use them.
     */
    init {
      initStrings()
    }
    fun initStrings(reInit: Boolean = false) {
      // With reInit true, the nested call (reInit false) assigns all 46 labels, then this call
      // assigns them again; the nested call cannot recurse further.
      if(reInit) initStrings()

      // Each label gets its own independent call and no assignment reads another label, so the
      // order of these lines does not affect the result.
      labelText11 = ObfuscatedStrings.decrypt("")
      labelText03 = ObfuscatedStrings.decrypt("")
      labelText14 = ObfuscatedStrings.decrypt("")
      labelText08 = ObfuscatedStrings.decrypt("")
      labelText02 = ObfuscatedStrings.decrypt("")
      labelText19 = ObfuscatedStrings.decrypt("")
      labelText12 = ObfuscatedStrings.decrypt("")
      labelText22 = ObfuscatedStrings.decrypt("")
      labelText32 = ObfuscatedStrings.decrypt("")
      labelText44 = ObfuscatedStrings.decrypt("")
      labelText43 = ObfuscatedStrings.decrypt("")
      labelText27 = ObfuscatedStrings.decrypt("")
      labelText20 = ObfuscatedStrings.decrypt("")
      labelText28 = ObfuscatedStrings.decrypt("")
      labelText42 = ObfuscatedStrings.decrypt("")
      labelText33 = ObfuscatedStrings.decrypt("")
      labelText10 = ObfuscatedStrings.decrypt("")
      labelText37 = ObfuscatedStrings.decrypt("")
      labelText26 = ObfuscatedStrings.decrypt("")
      labelText29 = ObfuscatedStrings.decrypt("")
      labelText30 = ObfuscatedStrings.decrypt("")
      labelText13 = ObfuscatedStrings.decrypt("")
      labelText46 = ObfuscatedStrings.decrypt("")
      labelText05 = ObfuscatedStrings.decrypt("")
      labelText17 = ObfuscatedStrings.decrypt("")
      labelText15 = ObfuscatedStrings.decrypt("")
      labelText38 = ObfuscatedStrings.decrypt("")
      labelText09 = ObfuscatedStrings.decrypt("")
      labelText21 = ObfuscatedStrings.decrypt("")
      labelText35 = ObfuscatedStrings.decrypt("")
      labelText34 = ObfuscatedStrings.decrypt("")
      labelText06 = ObfuscatedStrings.decrypt("")
      labelText24 = ObfuscatedStrings.decrypt("")
      labelText07 = ObfuscatedStrings.decrypt("")
      labelText31 = ObfuscatedStrings.decrypt("")
      labelText45 = ObfuscatedStrings.decrypt("")
      labelText25 = ObfuscatedStrings.decrypt("")
      labelText04 = ObfuscatedStrings.decrypt("")
      labelText16 = ObfuscatedStrings.decrypt("")
      labelText01 = ObfuscatedStrings.decrypt("")
      labelText36 = ObfuscatedStrings.decrypt("")
      labelText18 = ObfuscatedStrings.decrypt("")
      labelText40 = ObfuscatedStrings.decrypt("")
      labelText41 = ObfuscatedStrings.decrypt("")
      labelText23 = ObfuscatedStrings.decrypt("")
      labelText39 = ObfuscatedStrings.decrypt("")
    }
  }

  // Writes 23 label, value pairs in field order and closes with a parenthesis. The labels are
  // taken in a fixed, non-sequential order: labelText33 goes before filterValue01, labelText10
  // before filterValue02, and labelText22 before filterValue23. freeOnly, layout, genre and tier
  // take part in equals and hashCode but do not appear in this string.
  override fun toString(): String = buildString {
    // Each Optional is appended through its own toString, so an unset filter shows as Absent and a
    // set one shows as its Present wrapper.
    append(labelText33)
    append(filterValue01)
    append(labelText10)
    append(filterValue02)
    append(labelText02)
    append(filterValue03)
    append(labelText27)
    append(filterValue04)
    append(labelText35)
    append(filterValue05)
    append(labelText23)
    append(filterValue06)
    append(labelText08)
    append(filterValue07)
    append(labelText13)
    append(filterValue08)
    append(labelText29)
    append(filterValue09)
    append(labelText32)
    append(filterValue10)
    append(labelText40)
    append(filterValue11)
    append(labelText36)
    append(filterValue12)
    append(labelText44)
    append(filterValue13)
    append(labelText07)
    append(filterValue14)
    append(labelText31)
    append(filterValue15)
    append(labelText28)
    append(filterValue16)
    append(labelText30)
    append(filterValue17)
    append(labelText17)
    append(filterValue18)
    append(labelText16)
    append(filterValue19)
    append(labelText39)
    append(filterValue20)
    append(labelText26)
    append(filterValue21)
    append(labelText04)
    append(filterValue22)
    append(labelText22)
    append(filterValue23)
    append(')')
  }

  // Compares all 27 fields, the 23 strings first and then freeOnly, layout, genre and tier.
  override fun equals(other: Any?): Boolean {
    // Returns early when both references point to the same instance, skipping the field checks.
    if (this === other) {
      return true
    }

    // Null and any other type fail here, because an is check is false for null.
    if (other !is SearchFilterInput) {
      return false
    }

    val otherInput = other
    
    // Returns false at the first differing field; the order of the checks affects only how soon a
    // mismatch is found, never the result.
    if (filterValue01 != otherInput.filterValue01) {
      return false
    }
    
    if (filterValue02 != otherInput.filterValue02) {
      return false
    }
    
    if (filterValue03 != otherInput.filterValue03) {
      return false
    }
    
    if (filterValue04 != otherInput.filterValue04) {
      return false
    }
    
    if (filterValue05 != otherInput.filterValue05) {
      return false
    }
    
    if (filterValue06 != otherInput.filterValue06) {
      return false
    }
    
    if (filterValue07 != otherInput.filterValue07) {
      return false
    }
    
    if (filterValue08 != otherInput.filterValue08) {
      return false
    }
    
    if (filterValue09 != otherInput.filterValue09) {
      return false
    }
    
    if (filterValue10 != otherInput.filterValue10) {
      return false
    }
    
    if (filterValue11 != otherInput.filterValue11) {
      return false
    }
    
    if (filterValue12 != otherInput.filterValue12) {
      return false
    }
    
    if (filterValue13 != otherInput.filterValue13) {
      return false
    }
    
    if (filterValue14 != otherInput.filterValue14) {
      return false
    }
    
    if (filterValue15 != otherInput.filterValue15) {
      return false
    }
    
    if (filterValue16 != otherInput.filterValue16) {
      return false
    }
    
    if (filterValue17 != otherInput.filterValue17) {
      return false
    }
    
    if (filterValue18 != otherInput.filterValue18) {
      return false
    }
    
    if (filterValue19 != otherInput.filterValue19) {
      return false
    }
    
    if (filterValue20 != otherInput.filterValue20) {
      return false
    }
    
    if (filterValue21 != otherInput.filterValue21) {
      return false
    }
    
    if (filterValue22 != otherInput.filterValue22) {
      return false
    }
    
    if (filterValue23 != otherInput.filterValue23) {
      return false
    }

    // For the non-string fields, Optional equality delegates to the wrapped Boolean, LayoutMode,
    // WrappedStringValue or Tier when both sides are Present.
    if (freeOnly != otherInput.freeOnly) {
      return false
    }

    if (layout != otherInput.layout) {
      return false
    }

    if (genre != otherInput.genre) {
      return false
    }

    if (tier != otherInput.tier) {
      return false
    }
    // Reached only when all 27 fields match.
    return true
  }

  // Uses the same 27 fields, in the same order, as equals, so two equal instances always produce
  // the same hash.
  override fun hashCode(): Int {
    // Starting from 0, each step computes result * 31 + field hash with silent Int overflow; for
    // example, field hashes 1 and 2 for the first two fields give 1, then 33.
    var result = 0
    result = (result * 31)+filterValue01.hashCode()
    result = (result * 31)+filterValue02.hashCode()
    result = (result * 31)+filterValue03.hashCode()
    result = (result * 31)+filterValue04.hashCode()
    result = (result * 31)+filterValue05.hashCode()
    result = (result * 31)+filterValue06.hashCode()
    result = (result * 31)+filterValue07.hashCode()
    result = (result * 31)+filterValue08.hashCode()
    result = (result * 31)+filterValue09.hashCode()
    result = (result * 31)+filterValue10.hashCode()
    result = (result * 31)+filterValue11.hashCode()
    result = (result * 31)+filterValue12.hashCode()
    result = (result * 31)+filterValue13.hashCode()
    result = (result * 31)+filterValue14.hashCode()
    result = (result * 31)+filterValue15.hashCode()
    result = (result * 31)+filterValue16.hashCode()
    result = (result * 31)+filterValue17.hashCode()
    result = (result * 31)+filterValue18.hashCode()
    result = (result * 31)+filterValue19.hashCode()
    result = (result * 31)+filterValue20.hashCode()
    result = (result * 31)+filterValue21.hashCode()
    result = (result * 31)+filterValue22.hashCode()
    result = (result * 31)+filterValue23.hashCode()
    // Field order matters here: swapping two fields with different hashes usually changes the
    // result, even though equals would still accept the same instances.
    result = (result * 31)+freeOnly.hashCode()
    result = (result * 31)+layout.hashCode()
    result = (result * 31)+genre.hashCode()
    result = (result * 31)+tier.hashCode()
    return result
  }
}
