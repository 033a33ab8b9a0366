/*
 * Holds a typename plus an optional PairValue leaderboard. Equality checks typename first and then
 * leaderboard, and the hash mixes both with the multiplier 31.
 */
package app.graphql6

import app.graphql.types.ObfuscatedStrings

data class LeaderboardSummary(
  val typename: String,
  val leaderboard: PairValue?
) {
  /**
   * Depends on toStringPrefix and separator being set; the companion init block does that during
   * class initialization, before any instance exists.
   */
  override fun toString(): String = StringBuilder(toStringPrefix).append(typename).append(separator).append(leaderboard).append(')').toString()
  
  override fun equals(other: Any?): Boolean {
    if(this === other) return true
    if(other !is LeaderboardSummary) return false
    when {
      typename != other.typename -> return false
      leaderboard != other.leaderboard -> return false
      else -> return true
    }
  }
  
  override fun hashCode(): Int {
    var result = typename.hashCode()
    // For example, a typename hash of 1 and a null leaderboard give 31.
    result = 31 * result + (leaderboard?.hashCode() ?: 0)
    return result
  }
  
  companion object {
    lateinit var toStringPrefix: String
    
    lateinit var separator: String
    
    lateinit var typenameNullMessage: String
    
    init {
      initStrings()
    }
    
    fun initStrings(punchyConstantA1: Boolean = false) {
      if(punchyConstantA1) initStrings()
      toStringPrefix = ObfuscatedStrings.decrypt("")
      separator = ObfuscatedStrings.decrypt("")
      typenameNullMessage = ObfuscatedStrings.decrypt("")
    }
  }
}
