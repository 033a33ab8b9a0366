/*
 * Holds one typename. Its toString passes a prefix builder, the typename and ')' to
 * StringUtil2.appendChar and returns the result. The prefix and the public argName are set when
 * the companion first loads.
 */
package app.graphql

import app.util.StringUtil2

public data class TypenameData(
  public val typename: String,
) {
  override fun toString(): String = StringUtil2.appendChar(StringBuilder(toStringPrefix), typename, ')')

  public companion object {
    private lateinit var toStringPrefix: String

    // With true, each string is assigned twice; with false, once.
    fun initStrings(encryptedString: Boolean) {
      if (encryptedString) {
        initStrings(false)
      }
      toStringPrefix = ResponseDataAdapter.decryptString("")
      argName = ResponseDataAdapter.decryptString("")
    }

    init {
      ResponseDataAdapter.stateFlag = 1042
      initStrings(false)
    }

    public lateinit var argName: String
  }
}
