/*
 * Fragment data combining three optional nested values. It has value equality over all three, a
 * toString that labels them with companion-loaded separators, and a 31-based hash.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

class MultiFieldData(
  val first: ListItemAdapter?,
  val second: NamedRefAdapter?,
  val third: ObjectAdapter2?,
) : Fragment.Data {
  override fun toString() = buildString {
    append(prefix).append(first).append(firstSeparator).append(second).append(secondSeparator).append(third).append(')')
  }

  override fun equals(other: Any?) = when {
    this === other -> true
    other !is MultiFieldData -> false
    first != other.first -> false
    second != other.second -> false
    third != other.third -> false
    else -> true
  }

  /**
   * Each null counts as 0; with hashes 1, 2 and 3 the result is (1*31+2)*31+3 = 1026.
   */
  override fun hashCode() = (((first?.hashCode()?:0)*31 + (second?.hashCode()?:0))*31 + (third?.hashCode()?:0))

  companion object {
    lateinit var prefix: String
    lateinit var firstSeparator: String
    lateinit var secondSeparator: String
    init {
      // stateFlag is set before the prefix and separators are loaded.
      ResponseDataAdapter.stateFlag = 1042
      initStrings(false)
    }

    @JvmStatic
    fun initStrings(reinit: Boolean) {
      // Passing true runs the three assignments twice in a row.
      if (reinit) {
        initStrings(false)
      }
      prefix = ResponseDataAdapter.decryptString("")
      firstSeparator = ResponseDataAdapter.decryptString("")
      secondSeparator = ResponseDataAdapter.decryptString("")
    }
  }
}
