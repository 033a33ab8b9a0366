/*
 * Wraps one nullable description string; two holders are equal exactly when their descriptions are
 * equal, including when both are null.
 */
package app.graphql6

import app.graphql.types.ObfuscatedStrings
import app.util.StringUtil2

data class DescriptionHolder(
  val description: String?
) {
  /**
   * StringUtil2.appendChar receives the builder seeded with the prefix, the description and the
   * closing ')', and its result is returned.
   */
  override fun toString(): String = StringUtil2.appendChar(StringBuilder(toStringPrefix), description, ')')
  
  override fun equals(other: Any?): Boolean {
    if(this === other) return true
    if(other !is DescriptionHolder) return false
    when {
      description != other.description -> return false
      else -> return true
    }
  }
  
  /**
   * Kotlin's nullable hashCode gives 0 when description is null.
   */
  override fun hashCode(): Int = description.hashCode()
  
  companion object {
    lateinit var toStringPrefix: String
    
    init {
      initStrings()
    }
    
    fun initStrings(punchyConstantA1: Boolean = false) {
      if(punchyConstantA1) initStrings()
      toStringPrefix = ObfuscatedStrings.decrypt("")
    }
  }
}
