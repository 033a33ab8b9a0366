/*
 * Wraps a nullable list of nullable ConsentResult entries. Equality is list equality, element by
 * element in order, and a null list hashes to 0.
 */
package app.graphql6

import app.graphql.types.ObfuscatedStrings
import app.sections.ListTextCodec

data class InfoList(
  val infos: List<ConsentResult?>?
) {
  /**
   * ListTextCodec.appendListChar produces the text from the prefix builder, the list and a closing
   * ')'.
   */
  override fun toString(): String = ListTextCodec.appendListChar(StringBuilder(toStringPrefix), infos, ')')
  
  override fun equals(other: Any?): Boolean {
    if(this === other) return true
    if(other !is InfoList) return false
    when {
      infos != other.infos -> return false
      else -> return true
    }
  }
  
  override fun hashCode(): Int = infos.hashCode()
  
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
