/*
 * Maps a raw string to a Priority constant, or to Priority.UNRECOGNIZED when no constant's
 * rawValue equals it exactly.
 */
package app.graphql.model

public class PriorityParser private constructor() {
  /**
   * This is a linear scan in declaration order, so the first equal rawValue wins.
   */
  public fun fromRawValue(rawValue: String): Priority =
      Priority.values().firstOrNull { it.rawValue == rawValue } ?: Priority.UNRECOGNIZED

  public companion object {
    private lateinit var nullCheckMessage: String

    /**
     * Decodes the string constants used by this class.
     */
    @JvmStatic
    public fun initStrings(flag: Boolean) {
      if (flag) {
        initStrings(false)
      }
      nullCheckMessage = ObfuscatedStringDecoder.decodeString("")
    }

    init {
      initStrings(false)
    }
  }
}
