/*
 * Holds a profile fragment with a required id and name and optional location, bio and url.
 * Equality and hash cover all five fields in declaration order. toString interleaves labels held
 * in the companion with the values; the companion's initializer sets ResponseDataAdapter.stateFlag
 * and then decrypts every label.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

class Profile2(
  val id: String,
  val name: String,
  val location: TitleWrapper?,
  val bio: String?,
  val url: String?,
) : Fragment.Data {
  /**
   * Two profiles are equal only when all five fields match, a null matching only a null.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Profile2) return false
    if (id != other.id) return false
    if (name != other.name) return false
    if (location != other.location) return false
    if (bio != other.bio) return false
    if (url != other.url) return false
    return true
  }

  /**
   * Each null optional field adds 0; e.g. with location, bio and url null, the result is (31 × id
   * hash + name hash) × 31³.
   */
  override fun hashCode(): Int {
    var hold = id.hashCode()
    hold = 31 * hold + (name.hashCode())
    hold = 31 * hold + (location?.hashCode() ?: 0)
    hold = 31 * hold + (bio?.hashCode() ?: 0)
    hold = 31 * hold + (url?.hashCode() ?: 0)
    return hold
  }

  /**
   * Appends idPrefix, id, nameLabel, name, locationLabel, location, bioLabel, bio, urlLabel, url
   * and ')' in that order; null values print as null.
   */
  override fun toString(): String = buildString {
    append(idPrefix)
    append(id)
    append(nameLabel)
    append(name)
    append(locationLabel)
    append(location)
    append(bioLabel)
    append(bio)
    append(urlLabel)
    append(url)
    append(')')
  }


  companion object {
    internal lateinit var urlLabel: String
    internal lateinit var nameParamLabel: String
    internal lateinit var nameLabel: String
    internal lateinit var idPrefix: String
    internal lateinit var idParamLabel: String
    internal lateinit var locationLabel: String
    internal lateinit var bioLabel: String

    init {
      ResponseDataAdapter.stateFlag = 1042
      initLabels(false)
    }

    /**
     * With again set, the inner call uses the default false, so each of the seven labels is
     * assigned twice and the recursion ends.
     */
    fun initLabels(again: Boolean = false) {
      if (again) initLabels()
      urlLabel = ResponseDataAdapter.decryptString("")
      nameParamLabel = ResponseDataAdapter.decryptString("")
      nameLabel = ResponseDataAdapter.decryptString("")
      idPrefix = ResponseDataAdapter.decryptString("")
      idParamLabel = ResponseDataAdapter.decryptString("")
      locationLabel = ResponseDataAdapter.decryptString("")
      bioLabel = ResponseDataAdapter.decryptString("")
    }
  }
}
