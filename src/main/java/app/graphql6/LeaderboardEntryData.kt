/*
 * Pairs a GraphQL typename with an optional ExtraData leaderboard entry; toString joins them with
 * prefix and separator text that the companion decrypts once on initialization.
 */
package app.graphql6

import app.graphql.types.ObfuscatedStrings
import app.graphql.ExtraData

data class LeaderboardEntryData(val typename: String, val leaderboardEntry: ExtraData?) {
    companion object {
        internal lateinit var toStringStart: String
        internal lateinit var typenameMessage: String
        internal lateinit var toStringSeparator: String

        init {
            initStrings()
        }

        @JvmStatic
        fun initStrings(refresh: Boolean = false) {
            if (refresh) {
                initStrings()
            }

            toStringStart = ObfuscatedStrings.decrypt("")
            typenameMessage = ObfuscatedStrings.decrypt("")
            toStringSeparator = ObfuscatedStrings.decrypt("")
        }
    }

    /**
     * leaderboardEntry may be null and is then written as null.
     */
    override fun toString() =
        toStringStart + typename + toStringSeparator + leaderboardEntry + ')'
}
