/*
 * Holds four fragment fields, with equality and hashing over all of them and a toString assembled
 * from pieces that the companion decodes through ResponseDataAdapter.decryptString. The
 * companion's init fills those lateinit pieces when the companion loads, before toString first
 * reads them.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

class DetailFragment(
  val name: String,
  val count: Int,
  val kind: String,
  val note: String?,
) : Fragment.Data {
  companion object {
    // Parameter names and toString pieces, decoded when the class loads.
    internal lateinit var nameParamName: String
    internal lateinit var toStringPrefix: String
    internal lateinit var nameSeparator: String
    internal lateinit var countSeparator: String
    internal lateinit var kindParamName: String
    internal lateinit var noteSeparator: String

    init {
      ResponseDataAdapter.stateFlag = 1042
      initialize(false)
    }

    /**
     * With reload true the false path runs first and every field is then assigned again, so both
     * paths leave all six fields set.
     */
    @JvmStatic
    fun initialize(reload: Boolean) {
      if (reload) {
        initialize(false)
      }
      toStringPrefix = ResponseDataAdapter.decryptString("")
      kindParamName = ResponseDataAdapter.decryptString("")
      nameParamName = ResponseDataAdapter.decryptString("")
      nameSeparator = ResponseDataAdapter.decryptString("")
      countSeparator = ResponseDataAdapter.decryptString("")
      noteSeparator = ResponseDataAdapter.decryptString("")
    }
  }

  /**
   * Uses multiplier 31 over the same four fields that equals compares, with a null note adding 0,
   * so equal objects always share a hash.
   */
  override fun hashCode(): Int {
    var result = name.hashCode()
    result = 31 * result + Integer.hashCode(count)
    result = 31 * result + kind.hashCode()
    result = 31 * result + (note?.hashCode() ?: 0)
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DetailFragment) return false
    return name == other.name && count == other.count && kind == other.kind && note == other.note
  }

  override fun toString() = buildString {
    append(toStringPrefix)
    append(name)
    append(nameSeparator)
    append(count)
    append(countSeparator)
    append(kind)
    append(noteSeparator)
    // A null note is appended as the text null.
    append(note)
    append(')')
  }
}
