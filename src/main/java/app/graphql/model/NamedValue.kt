/*
 * Pairs a string key with a string value and overrides the generated equals, hashCode and
 * toString. The text form is built from companion strings that initStrings sets through
 * decodeString, and the companion init calls initStrings when the class loads.
 */
package app.graphql.model

import app.util.StringUtil2

data class NamedValue(
  val key: String,
  val value: String,
) {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NamedValue) return false

    if (key != other.key) return false
    if (value != other.value) return false

    return true
  }

  public override fun hashCode(): Int {
    var result = key.hashCode()
    // A key hash of 3 and a value hash of 4 give 3*31+4 = 97, while swapping them gives 4*31+3 =
    // 127, so order matters.
    result = 31 * result + value.hashCode()
    return result
  }

  public override fun toString(): String {
    val sb = StringBuilder(toStringPrefix)
    sb.append(key)
    sb.append(toStringSeparator)
    return StringUtil2.appendChar(sb, value, ')')
  }

  public companion object {

    private lateinit var keyNullMessage: String
    private lateinit var toStringSeparator: String
    private lateinit var valueNullMessage: String
    private lateinit var toStringPrefix: String

    /**
     * Decodes the string constants used by this class.
     */
    @JvmStatic
    public fun initStrings(flag: Boolean) {
      if (flag) {
        initStrings(false)
      }
      keyNullMessage = ObfuscatedStringDecoder.decodeString("")
      toStringSeparator = ObfuscatedStringDecoder.decodeString("")
      valueNullMessage = ObfuscatedStringDecoder.decodeString("")
      toStringPrefix = ObfuscatedStringDecoder.decodeString("")
    }

    init {
      initStrings(false)
    }
  }
}
