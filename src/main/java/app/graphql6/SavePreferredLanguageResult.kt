/*
 * Carries a GraphQL type name plus three optional results, one each for success, invalid error and
 * error. Equality compares all four fields in declaration order, and the hash folds them with
 * multiplier 31. toString interleaves them with three separators that the companion sets at class
 * load.
 */
package app.graphql6

import app.graphql.types.ObfuscatedStrings

data class SavePreferredLanguageResult(
  val typename: String,
  val successResult: FragmentRefA?,
  val invalidErrorResult: Media2?,
  val errorResult: FragmentRef?
) {
  /**
   * The order is prefix, typename, separator1, success, separator2, invalid, separator3, error,
   * then ')'; null fields appear as null.
   */
  override fun toString(): String = StringBuilder(toStringPrefix).append(typename).append(separator1).append(successResult).append(separator2).append(invalidErrorResult).append(separator3).append(errorResult).append(')').toString()
  
  override fun equals(other: Any?): Boolean {
    if(this === other) return true
    if(other !is SavePreferredLanguageResult) return false
    when {
      typename != other.typename -> return false
      successResult != other.successResult -> return false
      invalidErrorResult != other.invalidErrorResult -> return false
      errorResult != other.errorResult -> return false
      else -> return true
    }
  }
  
  override fun hashCode(): Int {
    var result = typename.hashCode()
    // Nullable hashCode returns 0 for null, so when all three results are null the result is the
    // typename hash times 29791 (31 cubed).
    result = 31 * result + successResult.hashCode()
    result = 31 * result + invalidErrorResult.hashCode()
    result = 31 * result + errorResult.hashCode()
    return result
  }
  
  companion object {
    lateinit var separator1: String
    
    lateinit var toStringPrefix: String
    
    lateinit var separator3: String
    
    lateinit var typenameNullMessage: String
    
    lateinit var separator2: String
    
    init {
      initStrings()
    }
    
    fun initStrings(punchyConstantA1: Boolean = false) {
      if(punchyConstantA1) initStrings()
      separator1 = ObfuscatedStrings.decrypt("")
      toStringPrefix = ObfuscatedStrings.decrypt("")
      separator3 = ObfuscatedStrings.decrypt("")
      typenameNullMessage = ObfuscatedStrings.decrypt("")
      separator2 = ObfuscatedStrings.decrypt("")
    }
  }
}
