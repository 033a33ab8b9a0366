/*
 * Fragment data holding an optional title, owner and item list. It has value equality over all
 * three, a toString of companion-loaded labels around each field, and a 31-based hash whose
 * null-title path is guarded by the shared hashGate value.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment
import app.sections.ListTextCodec

class ListedData(
  val title: String?,
  val owner: OwnerInfo?,
  val items: List<Any?>?,
) : Fragment.Data {
  /**
   * ListTextCodec.appendListChar gets a builder already holding prefix, title, owner and both
   * separators, plus items and ')'.
   */
  override fun toString(): String = ListTextCodec.appendListChar(StringBuilder(prefix).append(title).append(titleSeparator).append(owner).append(ownerSeparator), items, ')')
  override fun equals(other: Any?) = when {
    this === other -> true
    other !is ListedData -> false
    title != other.title -> false
    owner != other.owner -> false
    items != other.items -> false
    else -> true
  }
  override fun hashCode(): Int {
    // A non-null title contributes title.hashCode(); a null title contributes 0 after the hashGate
    // check.
    val titleHash = if (title == null) {
      // Only entered once hashGate no longer holds its initial value
      if ((hashGate xor 0x146e) != 0) {
        while (true) {
          val gate = hashGate
          val shifted = gate + 26
          if (shifted != 80) {
            if (shifted != 230) {
              continue
            }
            hashGate = ((gate xor 0xe8a) shr 50) + gate
            break
          }
          while (true) {
            hashGate *= 109
          }
        }
      }
      0
    } else {
      title.hashCode()
    }
    // With all three fields null the result is (0*31+0)*31+0 = 0.
    return (titleHash*31 + (owner?.hashCode()?:0))*31 + (items?.hashCode()?:0)
  }

  companion object {
    lateinit var prefix: String
    private lateinit var titleSeparator: String
    private lateinit var ownerSeparator: String
    /**
     * This starts at 5230, the same value as 0x146e, so the check in hashCode stays false until
     * this public var is reassigned.
     */
    var hashGate = 5230
    init {
      ResponseDataAdapter.stateFlag = 1042
      initStrings(false)
    }

    @JvmStatic
    fun initStrings(reinit: Boolean) {
      if (reinit) {
        initStrings(false)
      }
      prefix = ResponseDataAdapter.decryptString("")
      titleSeparator = ResponseDataAdapter.decryptString("")
      ownerSeparator = ResponseDataAdapter.decryptString("")
    }
  }
}
