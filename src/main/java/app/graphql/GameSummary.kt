/*
 * Fragment data with six fields, a 31-based hashCode and a toString built from companion strings.
 * The companion init sets stateFlag, then fills every string through initStrings when the class is
 * first loaded. Because the companion and initStrings are public, other code can call initStrings
 * again to reassign the strings.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

data class GameSummary(
  @JvmField val typename: String,
  @JvmField val identifier: String,
  @JvmField val description: String?,
  @JvmField val value: Any?,
  @JvmField val gameRef: FragmentBAdapter2?,
  @JvmField val statsRef: StatsRef?,
) : Fragment.Data {
  /**
   * Starts from the typename hash and multiplies by 31 before adding each later field. Each null
   * field adds 0, so two instances that differ only in which fields are null still hash
   * differently by position.
   */
  override fun hashCode(): Int {
    var result = typename.hashCode()
    result = 31 * result + identifier.hashCode()
    result = 31 * result + (description?.hashCode() ?: 0)
    result = 31 * result + (value?.hashCode() ?: 0)
    result = 31 * result + (gameRef?.hashCode() ?: 0)
    result = 31 * result + (statsRef?.hashCode() ?: 0)
    return result
  }

  /**
   * The separators are used in the order 1, 3, 4, 2, 5, not in numeric order. Each one is tied to
   * the field it comes before, so renumbering them changes the output.
   */
  override fun toString(): String = StringBuilder(toStringPrefix).append(typename).append(toStringSeparator1).append(identifier).append(toStringSeparator3).append(description).append(toStringSeparator4).append(value).append(toStringSeparator2).append(gameRef).append(toStringSeparator5).append(statsRef).append(')').toString()

  public companion object {
    private lateinit var toStringPrefix: String

    private lateinit var toStringSeparator1: String

    private lateinit var toStringSeparator2: String

    private lateinit var toStringSeparator3: String

    private lateinit var toStringSeparator4: String

    private lateinit var toStringSeparator5: String

    // With true, every field is assigned twice through the inner call with false; with false,
    // once.
    fun initStrings(encryptedString: Boolean) {
      if (encryptedString) {
        initStrings(false)
      }
      argName2 = ResponseDataAdapter.decryptString("")
      argName = ResponseDataAdapter.decryptString("")
      toStringSeparator1 = ResponseDataAdapter.decryptString("")
      toStringPrefix = ResponseDataAdapter.decryptString("")
      toStringSeparator2 = ResponseDataAdapter.decryptString("")
      toStringSeparator3 = ResponseDataAdapter.decryptString("")
      toStringSeparator4 = ResponseDataAdapter.decryptString("")
      toStringSeparator5 = ResponseDataAdapter.decryptString("")
    }

    init {
      ResponseDataAdapter.stateFlag = 1042
      initStrings(false)
    }

    lateinit var argName2: String

    lateinit var argName: String
  }
}
