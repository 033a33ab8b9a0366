/*
 * Holds a typename and an Int video id. toString builds the prefix, the typename and a separator,
 * then passes them with the id and ')' to TextCodec.appendAndBuild. All three strings are set by
 * the companion init when the class is first loaded.
 */
package app.graphql

import app.sections.TextCodec

internal data class VideoRef(
  val typename: String,
  val videoId: Int,
) {
  override fun toString(): String = TextCodec.appendAndBuild(StringBuilder(toStringPrefix).append(typename).append(toStringSeparator), videoId, ')')

  private companion object {
    private lateinit var toStringPrefix: String

    private lateinit var toStringSeparator: String

    // With true, the inner call with false runs first and the assignments then repeat, so each
    // field is set twice.
    fun initStrings(encryptedString: Boolean) {
      if (encryptedString) {
        initStrings(false)
      }
      argName = ResponseDataAdapter.decryptString("")
      toStringPrefix = ResponseDataAdapter.decryptString("")
      toStringSeparator = ResponseDataAdapter.decryptString("")
    }

    init {
      ResponseDataAdapter.stateFlag = 1042
      initStrings(false)
    }

    lateinit var argName: String
  }
}
