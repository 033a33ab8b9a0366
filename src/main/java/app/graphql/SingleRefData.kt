/*
 * Fragment data wrapping one optional FragmentBAdapter reference. Equality and hashing use that
 * reference, with null hashing to 0, and toString prints prefix, reference and ')'.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

class SingleRefData(
  val ref: FragmentBAdapter?,
) : Fragment.Data {
  override fun toString() = buildString { append(prefix).append(ref).append(')') }
  override fun equals(other: Any?) = when {
    this === other -> true
    other !is SingleRefData -> false
    ref != other.ref -> false
    else -> true
  }
  override fun hashCode() = ref?.hashCode()?:0

  companion object {
    lateinit var prefix: String
    init {
      ResponseDataAdapter.stateFlag = 1042
      initStrings(false)
    }

    @JvmStatic
    fun initStrings(reinit: Boolean) {
      // With true, prefix is assigned twice.
      if (reinit) {
        initStrings(false)
      }
      prefix = ResponseDataAdapter.decryptString("")
    }
  }
}
