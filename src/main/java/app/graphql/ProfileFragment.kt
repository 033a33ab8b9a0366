/*
 * Holds a fragment's title, optional details and author, with equality and hashing over all three.
 * Its toString is assembled from pieces that the companion decodes through
 * ResponseDataAdapter.decryptString when it loads.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

class ProfileFragment(
  val title: String,
  val details: ProfileDetails?,
  val author: Author,
) : Fragment.Data {
  companion object {
    // Parameter names and toString pieces, decoded when the class loads.
    internal lateinit var titleParamName: String
    internal lateinit var toStringPrefix: String
    internal lateinit var firstSeparator: String
    internal lateinit var secondSeparator: String
    internal lateinit var authorParamName: String

    init {
      ResponseDataAdapter.stateFlag = 1042
      initialize(false)
    }

    /**
     * When reload is true the false path runs first and every field is then assigned again, so
     * both paths leave all five fields set.
     */
    @JvmStatic
    fun initialize(reload: Boolean) {
      if (reload) {
        initialize(false)
      }
      authorParamName = ResponseDataAdapter.decryptString("")
      toStringPrefix = ResponseDataAdapter.decryptString("")
      firstSeparator = ResponseDataAdapter.decryptString("")
      secondSeparator = ResponseDataAdapter.decryptString("")
      titleParamName = ResponseDataAdapter.decryptString("")
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ProfileFragment) return false
    return title == other.title && details == other.details && author == other.author
  }

  /**
   * Uses multiplier 31 over title, details and author, with a null details adding 0, which matches
   * the fields that equals compares.
   */
  override fun hashCode(): Int {
    var result = title.hashCode()
    result = 31 * result + (details?.hashCode() ?: 0)
    result = 31 * result + author.hashCode()
    return result
  }

  override fun toString() = buildString {
    append(toStringPrefix)
    append(title)
    append(firstSeparator)
    append(details)
    append(secondSeparator)
    append(author)
    append(')')
  }
}
