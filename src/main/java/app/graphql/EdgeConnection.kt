/*
 * Holds a total count, an optional list of edges and a required page info, with field-by-field
 * equality, a hash and a label-based text form whose labels the companion decrypts.
 */
package app.graphql

class EdgeConnection(
  val totalCount: Int,
  val edges: List<EdgeWrapper>?,
  val pageInfo: Action,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is EdgeConnection) return false
    if (totalCount != other.totalCount) return false
    if (edges != other.edges) return false
    if (pageInfo != other.pageInfo) return false
    return true
  }

  /**
   * Fields fold in with multiplier 31, a null edges list adding 0; e.g. totalCount 2 with null
   * edges gives 31 × 2 = 62, then 1922 plus pageInfo's hash.
   */
  override fun hashCode(): Int {
    var hold = totalCount.hashCode()
    hold = 31 * hold + (edges?.hashCode() ?: 0)
    hold = 31 * hold + (pageInfo.hashCode())
    return hold
  }

  /**
   * Labels come from the companion; reading them here triggers its initializer first, and a null
   * edges list appears as the text null.
   */
  override fun toString(): String = buildString {
    append(totalCountPrefix)
    append(totalCount)
    append(edgesLabel)
    append(edges)
    append(edgesSuffix)
    append(pageInfo)
    append(')')
  }


  companion object {
    internal lateinit var pageInfoLabel: String
    internal lateinit var edgesSuffix: String
    internal lateinit var totalCountPrefix: String

    internal lateinit var edgesLabel: String

    init {
      ResponseDataAdapter.stateFlag = 1042
      initLabels(false)
    }

    fun initLabels(again: Boolean = false) {
      if (again) initLabels()
      edgesLabel = ResponseDataAdapter.decryptString("")
      pageInfoLabel = ResponseDataAdapter.decryptString("")

      totalCountPrefix = ResponseDataAdapter.decryptString("")
      edgesSuffix = ResponseDataAdapter.decryptString("")
    }
  }
}
