/*
 * Holds a nullable key and url with value equality, 31-based hashing and a toString built from two
 * companion-loaded strings.
 */
package app.graphql

import app.util.StringUtil2

class KeyUrl(
  val key: String?,
  val url: String?,
) {
  /**
   * The builder already holds prefix, key and separator; StringUtil2.appendChar receives it
   * together with url and ')', and its result is returned.
   */
  override fun toString(): String = StringUtil2.appendChar(StringBuilder(prefix).append(key).append(separator), url, ')')
  override fun equals(other: Any?) = when {
    this === other -> true
    other !is KeyUrl -> false
    key != other.key -> false
    url != other.url -> false
    else -> true
  }
  /**
   * Nulls count as 0, so a null key and a url of "a" hash to 97.
   */
  override fun hashCode() = (key?.hashCode()?:0)*31 + (url?.hashCode()?:0)

  companion object {
    lateinit var prefix: String
    lateinit var separator: String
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
      separator = ResponseDataAdapter.decryptString("")
    }
  }
}
