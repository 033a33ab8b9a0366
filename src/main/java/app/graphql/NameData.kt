/*
 * Fragment data with one required name, compared and hashed by that name alone and printed through
 * StringUtil2.appendChar after a companion-loaded prefix.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment
import app.util.StringUtil2

class NameData(
  val name: String,
) : Fragment.Data {
  override fun toString(): String = StringUtil2.appendChar(StringBuilder(prefix), name, ')')
  override fun equals(other: Any?) = when {
    this === other -> true
    other !is NameData -> false
    name != other.name -> false
    else -> true
  }
  /**
   * No null check is needed because name is a non-null String.
   */
  override fun hashCode() = name.hashCode()

  companion object {
    lateinit var prefix: String
    lateinit var nameCheckMessage: String
    init {
      ResponseDataAdapter.stateFlag = 1042
      // This runs when the class is first initialized, so prefix is assigned before any toString
      // call can read it.
      initStrings(false)
    }

    @JvmStatic
    fun initStrings(reinit: Boolean) {
      if (reinit) {
        initStrings(false)
      }
      prefix = ResponseDataAdapter.decryptString("")
      nameCheckMessage = ResponseDataAdapter.decryptString("")
    }
  }
}
