/*
 * Pairs a response object's __typename with an optional ConditionalNodeRef, so two wrappers are
 * equal exactly when the type name and the leaderboard both match.
 */
package app.graphql6

import app.graphql.types.ObfuscatedStrings

public class LeaderboardWrapper(
    public val __typename: String,
    public val leaderboard: ConditionalNodeRef?,
) {
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LeaderboardWrapper) {
            return false
        }
        if (__typename != other.__typename) {
            return false
        }
        if (leaderboard != other.leaderboard) {
            return false
        }
        return true
    }

    public override fun hashCode(): Int {
        var __result = __typename.hashCode()
        // The hash is __typename.hashCode() * 31 plus the leaderboard hash, and a missing
        // leaderboard contributes 0.
        __result = __result * 31 + leaderboard.hashCode()
        return __result
    }

    /**
     * The text is the prefix, type name, separator and leaderboard, closed by a parenthesis, and a
     * null leaderboard prints as null.
     */
    public override fun toString(): String = "$toStringPrefix$__typename$toStringSeparator$leaderboard)"

    public companion object {
        private val toStringSeparator: String = ObfuscatedStrings.decrypt("")

        private val toStringPrefix: String = ObfuscatedStrings.decrypt("")
    }
}
