/*
 * Holds a next-page flag and an optional cursor, with equality, a hash and a text form built from
 * two labels the companion decrypts.
 */
package app.graphql

class PageCursor2(
  val hasNextPage: Boolean,
  val endCursor: String?,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PageCursor2) return false
    if (hasNextPage != other.hasNextPage) return false
    if (endCursor != other.endCursor) return false
    return true
  }

  /**
   * Example: hasNextPage true and endCursor null give 1231, then 31 × 1231 + 0 = 38161.
   */
  override fun hashCode(): Int {
    var hold = hasNextPage.hashCode()
    hold = 31 * hold + (endCursor?.hashCode() ?: 0)
    return hold
  }

  /**
   * A null endCursor is appended as the text null.
   */
  override fun toString(): String = StringBuilder(prefixText).append(hasNextPage).append(suffixText).append(
      endCursor).append(
      ')').toString()

  companion object {
    internal lateinit var prefixText: String
    internal lateinit var suffixText: String

    init {
      ResponseDataAdapter.stateFlag = 1042
      initLabels(false)
    }

    fun initLabels(again: Boolean = false) {
      if (again) initLabels()
      prefixText = ResponseDataAdapter.decryptString("")
      suffixText = ResponseDataAdapter.decryptString("")
    }
  }
}
