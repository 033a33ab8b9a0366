/*
 * Maps a raw string to a Role constant, falling back to Role.UNRECOGNIZED, and also exposes the
 * EnumType object that Role holds.
 */
package app.graphql.model

import com.apollographql.apollo3.api.EnumType

public class RoleAdapter private constructor() {
  /**
   * This is a case-sensitive linear scan in declaration order, so the first equal rawValue wins.
   */
  public fun fromRawValue(rawValue: String): Role =
      Role.values().firstOrNull { it.rawValue == rawValue } ?: Role.UNRECOGNIZED

  public fun asEnumType(): EnumType = Role.type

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
