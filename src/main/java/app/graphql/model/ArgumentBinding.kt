/*
 * Holds one named argument whose value is an Apollo Optional.Present, with hand-written equality,
 * hashing and text form. toString builds its text from companion strings that initStrings assigns
 * through decodeString, and the companion init runs initStrings when the class loads, so those
 * lateinit strings are set before any instance can be printed.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Optional
import app.util.StringUtil2

data class ArgumentBinding(
  val argument: Optional.Present<Any?>,
  val name: String,
) {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ArgumentBinding) return false

    if (argument != other.argument) return false
    if (name != other.name) return false

    return true
  }

  public override fun hashCode(): Int {
    var result = argument.hashCode()
    // The usual 31-multiplier fold: an argument hash of 2 and a name hash of 5 give 2*31+5 = 67,
    // and Int overflow wraps silently.
    result = 31 * result + name.hashCode()
    return result
  }

  public override fun toString(): String {
    val sb = StringBuilder(toStringPrefix)
    sb.append(argument)
    sb.append(toStringSeparator)
    return StringUtil2.appendChar(sb, name, ')')
  }

  public companion object {

    private lateinit var argumentNullMessage: String

    private lateinit var toStringSeparator: String

    private lateinit var toStringPrefix: String

    private lateinit var nameNullMessage: String

    /**
     * Decodes the string constants used by this class.
     */
    @JvmStatic
    public fun initStrings(flag: Boolean) {
      if (flag) {
        initStrings(false)
      }
      argumentNullMessage = ObfuscatedStringDecoder.decodeString("")

      toStringSeparator = ObfuscatedStringDecoder.decodeString("")

      toStringPrefix = ObfuscatedStringDecoder.decodeString("")

      nameNullMessage = ObfuscatedStringDecoder.decodeString("")
    }

    init {
      initStrings(false)
    }
  }
}
