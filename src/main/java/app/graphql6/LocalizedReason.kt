/*
 * Couples an optional ErrorDetail reason with an optional NullableName localized string. Both may
 * be null, and equality, hash and toString treat null like any other value.
 */
package app.graphql6

import app.graphql.types.ObfuscatedStrings
import app.graphql.types.ErrorDetail

data class LocalizedReason(
  val reason: ErrorDetail?,
  val localizedString: NullableName?
) {
  override fun toString(): String = StringBuilder(toStringPrefix).append(reason).append(separator).append(localizedString).append(')').toString()
  
  override fun equals(other: Any?): Boolean {
    if(this === other) return true
    if(other !is LocalizedReason) return false
    when {
      reason != other.reason -> return false
      localizedString != other.localizedString -> return false
      else -> return true
    }
  }
  
  override fun hashCode(): Int {
    // reason is nullable, so this hashCode call yields 0 for null instead of throwing.
    var result = reason.hashCode()
    result = 31 * result + (localizedString?.hashCode() ?: 0)
    return result
  }
  
  companion object {
    lateinit var toStringPrefix: String
    
    lateinit var separator: String
    
    init {
      initStrings()
    }
    
    fun initStrings(punchyConstantA1: Boolean = false) {
      // Passing true triggers a single nested default call first, so both strings are assigned
      // twice.
      if(punchyConstantA1) initStrings()
      toStringPrefix = ObfuscatedStrings.decrypt("")
      separator = ObfuscatedStrings.decrypt("")
    }
  }
}
