/*
 * Holds an optional end cursor and two page flags, compared field by field, with toString labels
 * decrypted by the companion.
 */
package app.graphql

class PageInfo(
  val endCursor: String?,
  val hasNextPage: Boolean,
  val hasPreviousPage: Boolean,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PageInfo) return false
    if (endCursor != other.endCursor) return false
    if (hasNextPage != other.hasNextPage) return false
    if (hasPreviousPage != other.hasPreviousPage) return false
    return true
  }

  /**
   * Fields fold in with multiplier 31; e.g. endCursor null, hasNextPage true, hasPreviousPage
   * false give 0, then 1231, then 31 × 1231 + 1237 = 39398.
   */
  override fun hashCode(): Int {
    var hold = endCursor?.hashCode() ?: 0
    hold = 31 * hold + (hasNextPage.hashCode())
    hold = 31 * hold + (hasPreviousPage.hashCode())
    return hold
  }

  /**
   * Each label precedes its value; a null endCursor prints as null.
   */
  override fun toString(): String = buildString {
    append(endCursorLabel)
    append(endCursor)
    append(hasNextPageLabel)
    append(hasNextPage)
    append(hasPreviousPageLabel)
    append(hasPreviousPage)
    append(')')
  }


  companion object {
    internal lateinit var endCursorLabel: String
    internal lateinit var hasNextPageLabel: String
    internal lateinit var hasPreviousPageLabel: String

    /**
     * Assigns ResponseDataAdapter.stateFlag before the labels are decrypted; the first label read
     * from toString runs this block first.
     */
    init {
      ResponseDataAdapter.stateFlag = 1042
      initLabels(false)
    }

    fun initLabels(again: Boolean = false) {
      if (again) initLabels()
      endCursorLabel = ResponseDataAdapter.decryptString("")
      hasNextPageLabel = ResponseDataAdapter.decryptString("")
      hasPreviousPageLabel = ResponseDataAdapter.decryptString("")
    }
  }
}
