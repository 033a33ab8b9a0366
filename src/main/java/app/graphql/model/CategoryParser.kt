/*
 * Maps a raw string to a Category constant, or to Category.UNRECOGNIZED when no constant's
 * rawValue equals it exactly.
 */
package app.graphql.model

public class CategoryParser private constructor() {
  /**
   * This is a linear scan in declaration order, so the first equal rawValue wins.
   */
  public fun fromRawValue(rawValue: String): Category =
      Category.values().firstOrNull { it.rawValue == rawValue } ?: Category.UNRECOGNIZED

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
