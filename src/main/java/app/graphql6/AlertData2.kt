/*
 * Pairs a GraphQL type name with an AlertFields fragment. Equality compares both fields in order
 * and the hash combines them. toString joins the prefix, typename, separator and fragment, using
 * strings the companion sets at class load.
 */
package app.graphql6

import app.graphql.types.ObfuscatedStrings
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields

data class AlertData2(
  val typename: String,
  val alertFields: AlertFields
) {
  /**
   * The companion fields are lateinit, so this relies on initStrings having already run from the
   * companion init block.
   */
  override fun toString(): String = StringBuilder(toStringPrefix).append(typename).append(separator).append(alertFields).append(')').toString()
  
  override fun equals(other: Any?): Boolean {
    if(this === other) return true
    if(other !is AlertData2) return false
    when {
      typename != other.typename -> return false
      alertFields != other.alertFields -> return false
      else -> return true
    }
  }
  
  override fun hashCode(): Int {
    var result = typename.hashCode()
    // Standard 31-multiplier mix: a typename hash of 2 and a fragment hash of 5 give 31*2+5 = 67.
    result = 31 * result + alertFields.hashCode()
    return result
  }
  
  companion object {
    lateinit var typenameNullMessage: String
    
    lateinit var separator: String
    
    lateinit var alertFieldsNullMessage: String
    
    lateinit var toStringPrefix: String
    
    init {
      initStrings()
    }
    
    fun initStrings(punchyConstantA1: Boolean = false) {
      if(punchyConstantA1) initStrings()
      typenameNullMessage = ObfuscatedStrings.decrypt("")
      separator = ObfuscatedStrings.decrypt("")
      alertFieldsNullMessage = ObfuscatedStrings.decrypt("")
      toStringPrefix = ObfuscatedStrings.decrypt("")
    }
  }
}
