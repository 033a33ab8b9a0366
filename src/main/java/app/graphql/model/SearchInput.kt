/*
 * Carries twenty-four optional search parameters, each defaulting to Optional.Absent, so a caller
 * passes only the fields it sets. The class has hand-written equality, hashing and text form.
 * equals and toString walk the fields in declaration order, and hashCode folds them through
 * HashCombiner.combine. toString takes its prefix and labels from lateinit companion strings that
 * initStrings assigns from decodeString, and the companion init calls initStrings on class load,
 * so those strings are set before any instance is printed.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Optional

/**
 * Absent and Present(null) are distinct Optional states, so a field left at its default is unequal
 * to one explicitly set to null.
 */
data class SearchInput(
  val optionA: Optional<Any?> = Optional.Absent,
  val optionB: Optional<Any?> = Optional.Absent,
  val optionC: Optional<Any?> = Optional.Absent,
  val optionD: Optional<Any?> = Optional.Absent,
  val optionE: Optional<Any?> = Optional.Absent,
  val optionF: Optional<Any?> = Optional.Absent,
  val optionG: Optional<Any?> = Optional.Absent,
  val optionH: Optional<Any?> = Optional.Absent,
  val optionI: Optional<Any?> = Optional.Absent,
  val optionJ: Optional<Any?> = Optional.Absent,
  val optionK: Optional<Any?> = Optional.Absent,
  val optionL: Optional<Any?> = Optional.Absent,
  val optionM: Optional<Any?> = Optional.Absent,
  val optionN: Optional<Any?> = Optional.Absent,
  val optionO: Optional<Any?> = Optional.Absent,
  val optionP: Optional<Any?> = Optional.Absent,
  val optionQ: Optional<Any?> = Optional.Absent,
  val optionR: Optional<Any?> = Optional.Absent,
  val optionS: Optional<Any?> = Optional.Absent,
  val optionT: Optional<Any?> = Optional.Absent,
  val optionU: Optional<Any?> = Optional.Absent,
  val optionV: Optional<Any?> = Optional.Absent,
  val optionW: Optional<Any?> = Optional.Absent,
  val optionX: Optional<Any?> = Optional.Absent,
) {
  /**
   * Identity returns true at once. Otherwise the 24 fields are compared in declaration order and
   * the first difference returns false, so equality needs every field to match.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Null and every other type fail here.
    if (other !is SearchInput) return false

    if (optionA != other.optionA) return false
    if (optionB != other.optionB) return false
    if (optionC != other.optionC) return false
    if (optionD != other.optionD) return false
    if (optionE != other.optionE) return false
    if (optionF != other.optionF) return false
    if (optionG != other.optionG) return false
    if (optionH != other.optionH) return false
    if (optionI != other.optionI) return false
    if (optionJ != other.optionJ) return false
    if (optionK != other.optionK) return false
    if (optionL != other.optionL) return false
    if (optionM != other.optionM) return false
    if (optionN != other.optionN) return false
    if (optionO != other.optionO) return false
    if (optionP != other.optionP) return false
    if (optionQ != other.optionQ) return false
    if (optionR != other.optionR) return false
    if (optionS != other.optionS) return false
    if (optionT != other.optionT) return false
    if (optionU != other.optionU) return false
    if (optionV != other.optionV) return false
    if (optionW != other.optionW) return false
    // A field added to the constructor needs a comparison here too, or two inputs that differ only
    // in that field would compare equal.
    if (optionX != other.optionX) return false

    return true
  }

  /**
   * optionA seeds the hash already multiplied by 31. Each of optionB through optionW then passes
   * through HashCombiner.combine together with the running result and 31, and optionX is added
   * last.
   */
  public override fun hashCode(): Int {
    var result = optionA.hashCode() * 31
    // The result depends only on the fields passed in, so equal inputs hash alike as long as
    // combine depends only on its arguments.
    result = HashCombiner.combine(optionB, result, 31)
    result = HashCombiner.combine(optionC, result, 31)
    result = HashCombiner.combine(optionD, result, 31)
    result = HashCombiner.combine(optionE, result, 31)
    result = HashCombiner.combine(optionF, result, 31)
    result = HashCombiner.combine(optionG, result, 31)
    result = HashCombiner.combine(optionH, result, 31)
    result = HashCombiner.combine(optionI, result, 31)
    result = HashCombiner.combine(optionJ, result, 31)
    result = HashCombiner.combine(optionK, result, 31)
    result = HashCombiner.combine(optionL, result, 31)
    result = HashCombiner.combine(optionM, result, 31)
    result = HashCombiner.combine(optionN, result, 31)
    result = HashCombiner.combine(optionO, result, 31)
    result = HashCombiner.combine(optionP, result, 31)
    result = HashCombiner.combine(optionQ, result, 31)
    result = HashCombiner.combine(optionR, result, 31)
    result = HashCombiner.combine(optionS, result, 31)
    result = HashCombiner.combine(optionT, result, 31)
    result = HashCombiner.combine(optionU, result, 31)
    result = HashCombiner.combine(optionV, result, 31)
    result = HashCombiner.combine(optionW, result, 31)
    // optionX's hash is summed rather than combined, so it enters with no multiplier. A field
    // added after it would need its own step here as well as in equals and toString.
    return optionX.hashCode() + result
  }

  /**
   * The text is the prefix, then optionA, then each later field after its own label, closed by
   * ')', all in declaration order.
   */
  public override fun toString(): String {
    val sb = StringBuilder(toStringPrefix)
    // optionA has no label field of its own, so the prefix sits directly before its value.
    sb.append(optionA)
    sb.append(optionBLabel).append(optionB)
    sb.append(optionCLabel).append(optionC)
    sb.append(optionDLabel).append(optionD)
    sb.append(optionELabel).append(optionE)
    sb.append(optionFLabel).append(optionF)
    sb.append(optionGLabel).append(optionG)
    sb.append(optionHLabel).append(optionH)
    sb.append(optionILabel).append(optionI)
    sb.append(optionJLabel).append(optionJ)
    sb.append(optionKLabel).append(optionK)
    // The chain breaks across lines here but still appends the same label-then-value pair as its
    // neighbours.
    sb.append(optionLLabel)
        .append(optionL)
    sb.append(optionMLabel).append(optionM)
    sb.append(optionNLabel).append(optionN)
    sb.append(optionOLabel).append(optionO)
    sb.append(optionPLabel).append(optionP)
    sb.append(optionQLabel).append(optionQ)
    sb.append(optionRLabel).append(optionR)
    sb.append(optionSLabel).append(optionS)
    sb.append(optionTLabel).append(optionT)
    sb.append(optionULabel).append(optionU)
    sb.append(optionVLabel).append(optionV)
    // This chain appends optionW and then optionXLabel, and optionX itself follows in the next
    // statement, so the label still precedes its value.
    sb.append(optionWLabel).append(optionW)
        .append(optionXLabel)
    sb.append(optionX)
    // With every field Absent, the output is the prefix and the 23 labels, each followed by
    // whatever the Optional's toString returns, and then this parenthesis.
    sb.append(')')
    return sb.toString()
  }

  /**
   * Holds 23 labels (optionB to optionX), 24 null-message strings (one per field) and the prefix.
   * All of them are lateinit and get their values only in initStrings.
   */
  public companion object {
    /**
     * Each label field feeds the append of its matching option in toString, so renaming or
     * removing one means editing that append as well.
     */
    private lateinit var optionTLabel: String

    private lateinit var optionWLabel: String

    private lateinit var optionSLabel: String

    private lateinit var optionRNullMessage: String

    private lateinit var optionJNullMessage: String

    private lateinit var optionGNullMessage: String

    private lateinit var optionANullMessage: String

    private lateinit var optionINullMessage: String

    private lateinit var optionELabel: String

    private lateinit var optionMNullMessage: String

    private lateinit var optionENullMessage: String

    private lateinit var optionXLabel: String

    private lateinit var optionKLabel: String

    private lateinit var optionNNullMessage: String

    private lateinit var optionLNullMessage: String

    private lateinit var optionCLabel: String

    private lateinit var optionDNullMessage: String

    private lateinit var optionPNullMessage: String

    private lateinit var optionWNullMessage: String

    private lateinit var optionGLabel: String

    private lateinit var optionBNullMessage: String

    private lateinit var optionHLabel: String

    private lateinit var optionBLabel: String

    private lateinit var optionXNullMessage: String

    private lateinit var optionMLabel: String

    private lateinit var optionONullMessage: String

    private lateinit var optionLLabel: String

    private lateinit var optionQLabel: String

    private lateinit var optionULabel: String

    private lateinit var optionQNullMessage: String

    private lateinit var optionFLabel: String

    private lateinit var optionCNullMessage: String

    /**
     * toString writes this into the StringBuilder first, ahead of optionA.
     */
    private lateinit var toStringPrefix: String

    private lateinit var optionPLabel: String

    private lateinit var optionFNullMessage: String

    private lateinit var optionKNullMessage: String

    private lateinit var optionDLabel: String

    private lateinit var optionHNullMessage: String

    private lateinit var optionVNullMessage: String

    private lateinit var optionRLabel: String

    private lateinit var optionNLabel: String

    private lateinit var optionUNullMessage: String

    private lateinit var optionTNullMessage: String

    private lateinit var optionILabel: String

    private lateinit var optionVLabel: String

    private lateinit var optionSNullMessage: String

    private lateinit var optionJLabel: String

    private lateinit var optionOLabel: String

    /**
     * Decodes the string constants used by this class.
     */
    @JvmStatic
    public fun initStrings(flag: Boolean) {
      // With flag set to true, the method first calls itself with false and then runs its own
      // pass. The recursion therefore stops after one level, every field is assigned twice, and
      // the later pass's values are kept.
      if (flag) {
        initStrings(false)
      }
      // The assignment order differs from the declaration order. No assignment reads another
      // field, so the order is free, but a field left out here stays uninitialised and throws on
      // its first read.
      optionXNullMessage = ObfuscatedStringDecoder.decodeString("")

      optionWNullMessage = ObfuscatedStringDecoder.decodeString("")

      optionNNullMessage = ObfuscatedStringDecoder.decodeString("")

      optionOLabel = ObfuscatedStringDecoder.decodeString("")

      optionJLabel = ObfuscatedStringDecoder.decodeString("")

      optionILabel = ObfuscatedStringDecoder.decodeString("")

      optionCNullMessage = ObfuscatedStringDecoder.decodeString("")

      optionCLabel = ObfuscatedStringDecoder.decodeString("")

      optionDNullMessage = ObfuscatedStringDecoder.decodeString("")

      optionMNullMessage = ObfuscatedStringDecoder.decodeString("")

      optionFLabel = ObfuscatedStringDecoder.decodeString("")

      optionENullMessage = ObfuscatedStringDecoder.decodeString("")

      optionANullMessage = ObfuscatedStringDecoder.decodeString("")

      optionKNullMessage = ObfuscatedStringDecoder.decodeString("")

      optionLLabel = ObfuscatedStringDecoder.decodeString("")

      optionGNullMessage = ObfuscatedStringDecoder.decodeString("")

      // toString reads the prefix before anything else, and the companion init has finished this
      // whole method before any toString call can happen.
      toStringPrefix = ObfuscatedStringDecoder.decodeString("")

      optionKLabel = ObfuscatedStringDecoder.decodeString("")

      optionBNullMessage = ObfuscatedStringDecoder.decodeString("")

      optionINullMessage = ObfuscatedStringDecoder.decodeString("")

      optionONullMessage = ObfuscatedStringDecoder.decodeString("")

      optionHLabel = ObfuscatedStringDecoder.decodeString("")

      optionDLabel = ObfuscatedStringDecoder.decodeString("")

      optionMLabel = ObfuscatedStringDecoder.decodeString("")

      optionULabel = ObfuscatedStringDecoder.decodeString("")

      optionVLabel = ObfuscatedStringDecoder.decodeString("")

      optionHNullMessage = ObfuscatedStringDecoder.decodeString("")

      optionLNullMessage = ObfuscatedStringDecoder.decodeString("")

      optionELabel = ObfuscatedStringDecoder.decodeString("")

      optionPLabel = ObfuscatedStringDecoder.decodeString("")

      optionRLabel = ObfuscatedStringDecoder.decodeString("")

      optionBLabel = ObfuscatedStringDecoder.decodeString("")

      optionTNullMessage = ObfuscatedStringDecoder.decodeString("")

      optionQLabel = ObfuscatedStringDecoder.decodeString("")

      optionUNullMessage = ObfuscatedStringDecoder.decodeString("")

      optionGLabel = ObfuscatedStringDecoder.decodeString("")

      optionTLabel = ObfuscatedStringDecoder.decodeString("")

      optionPNullMessage = ObfuscatedStringDecoder.decodeString("")

      optionXLabel = ObfuscatedStringDecoder.decodeString("")

      optionQNullMessage = ObfuscatedStringDecoder.decodeString("")

      optionJNullMessage = ObfuscatedStringDecoder.decodeString("")

      optionFNullMessage = ObfuscatedStringDecoder.decodeString("")

      optionRNullMessage = ObfuscatedStringDecoder.decodeString("")

      optionSNullMessage = ObfuscatedStringDecoder.decodeString("")

      optionVNullMessage = ObfuscatedStringDecoder.decodeString("")

      optionSLabel = ObfuscatedStringDecoder.decodeString("")

      optionWLabel = ObfuscatedStringDecoder.decodeString("")

      // This is the last assignment; after it, every lateinit field in the companion is set.
      optionNLabel = ObfuscatedStringDecoder.decodeString("")
    }

    /**
     * Runs once when the class is initialised, before any instance exists, so toString can rely on
     * the labels. Calling initStrings again later only reassigns them.
     */
    init {
      initStrings(false)
    }
  }
}
