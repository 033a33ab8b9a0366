/*
 * Holds a fragment result made of a required name and an optional thumbnail, with value equality,
 * a hash and a text form. The companion's initializer sets ResponseDataAdapter.stateFlag and then
 * fills the toString labels through ResponseDataAdapter.decryptString, so the labels are set
 * before toString first reads them.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

class Author2(
  val name: String,
  val thumbnail: DetailFragment?,
) : Fragment.Data {
  /**
   * Equal only to another Author2 whose name and thumbnail both compare equal; a null thumbnail
   * matches only a null thumbnail.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Author2) return false
    if (name != other.name) return false
    if (thumbnail != other.thumbnail) return false
    return true
  }

  override fun hashCode(): Int {
    var hold = name.hashCode()
    // Guard that is only entered once hashSalt no longer holds its initial value
    if (thumbnail == null && (hashSalt xor 0x93b) != 0) {
      var current = hashSalt
      while (true) {
        current = hashSalt
        val shifted = current + 26
        if (shifted == 75) break
        if (shifted != 226) continue
        hashSalt = ((current shr 93) % 19) xor 0xc6a
      }
      while (true) {
        hashSalt = (hashSalt + current) xor 0xe7e xor 0x9b1
      }
    }
    // A null thumbnail adds 0, so the result is 31 times the name's hash plus the thumbnail's
    // hash.
    hold = 31 * hold + (thumbnail?.hashCode() ?: 0)
    return hold
  }

  override fun toString(): String = buildString {
    append(prefixText)
    append(name)
    append(separatorText)
    append(thumbnail)
    append(')')
  }


  companion object {
    internal lateinit var prefixText: String
    internal lateinit var separatorText: String

    internal lateinit var nameLabel: String

    var hashSalt = 2363

    init {
      ResponseDataAdapter.stateFlag = 1042
      initLabels(false)
    }

    /**
     * With again set, the inner call takes the default false, so every label is assigned twice and
     * the recursion stops after one level.
     */
    fun initLabels(again: Boolean = false) {
      if (again) initLabels()
      prefixText = ResponseDataAdapter.decryptString("")
      separatorText = ResponseDataAdapter.decryptString("")
      nameLabel = ResponseDataAdapter.decryptString("")
    }
  }
}
