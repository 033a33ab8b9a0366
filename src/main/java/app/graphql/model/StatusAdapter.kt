/*
 * Maps a raw string to a Status constant, falling back to Status.UNRECOGNIZED, and also exposes
 * the EnumType object that Status holds.
 */
package app.graphql.model

import com.apollographql.apollo3.api.EnumType

public class StatusAdapter private constructor() {
  /**
   * This is a case-sensitive linear scan in declaration order, so the first equal rawValue wins
   * and unknown input never throws.
   */
  public fun fromRawValue(rawValue: String): Status =
      Status.values().firstOrNull { it.rawValue == rawValue } ?: Status.UNRECOGNIZED

  public fun asEnumType(): EnumType = Status.type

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
