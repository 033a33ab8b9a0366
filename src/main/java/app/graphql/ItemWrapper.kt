/*
 * Fragment data holding one optional FeaturedItem. Its toString uses a prefix string that the
 * companion init fills when the class is first loaded.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

internal data class ItemWrapper(
  val item: FeaturedItem?,
) : Fragment.Data {
  /**
   * A null item appends as the text "null".
   */
  override fun toString(): String = StringBuilder(toStringPrefix).append(item).append(')').toString()

  private companion object {
    private lateinit var toStringPrefix: String

    fun initStrings(encryptedString: Boolean) {
      if (encryptedString) {
        initStrings(false)
      }
      toStringPrefix = ResponseDataAdapter.decryptString("")
    }

    init {
      ResponseDataAdapter.stateFlag = 1042
      initStrings(false)
    }
  }
}
