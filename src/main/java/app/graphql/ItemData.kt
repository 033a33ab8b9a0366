/*
 * Wraps one optional CertificationRating payload as fragment data, with equality, hash and a text
 * form prefixed by a label the companion decrypts.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

class ItemData(
  val payload: CertificationRating?,
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ItemData) return false
    if (payload != other.payload) return false
    return true
  }

  /**
   * A null payload hashes to 0; otherwise the payload's own hash is returned unchanged.
   */
  override fun hashCode(): Int = payload?.hashCode() ?: 0

  override fun toString(): String = buildString {
    append(prefixText)
    append(payload)
    append(')')
  }


  companion object {
    internal lateinit var prefixText: String

    init {
      ResponseDataAdapter.stateFlag = 1042
      initLabels(false)
    }

    fun initLabels(again: Boolean = false) {
      if (again) initLabels()
      prefixText = ResponseDataAdapter.decryptString("")
    }
  }
}
