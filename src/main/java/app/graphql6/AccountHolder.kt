/*
 * Value holder for one IdPayload: equality and hash code depend on the payload only, and toString
 * reads a prefix that the companion's init block sets when the class loads.
 */
package app.graphql6

import app.graphql.types.ObfuscatedStrings

data class AccountHolder(
  val account: IdPayload
) {
  override fun toString(): String = StringBuilder(toStringPrefix).append(account).append(')').toString()
  
  override fun equals(other: Any?): Boolean {
    if(this === other) return true
    if(other !is AccountHolder) return false
    when {
      account != other.account -> return false
      else -> return true
    }
  }
  
  override fun hashCode(): Int = account.hashCode()
  
  companion object {
    lateinit var accountNullMessage: String
    
    lateinit var toStringPrefix: String
    
    init {
      initStrings()
    }
    
    fun initStrings(punchyConstantA1: Boolean = false) {
      // With true, one nested call using the default false runs first, so the assignments below
      // happen twice.
      if(punchyConstantA1) initStrings()
      accountNullMessage = ObfuscatedStrings.decrypt("")
      toStringPrefix = ObfuscatedStrings.decrypt("")
    }
  }
}
