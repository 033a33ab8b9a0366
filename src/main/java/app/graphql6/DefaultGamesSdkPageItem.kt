/*
 * Holds one response object made of its GraphQL __typename and an optional page, with value
 * equality over both fields and a text form built from two labels kept in the companion.
 */
package app.graphql6

import app.graphql.types.ObfuscatedStrings

public class DefaultGamesSdkPageItem(
    public val __typename: String,
    public val page: DefaultGamesSdkPage?,
) {
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DefaultGamesSdkPageItem) {
            return false
        }
        if (__typename != other.__typename) {
            return false
        }
        if (page != other.page) {
            return false
        }
        return true
    }

    /**
     * A null page adds 0, so the hash is then __typename.hashCode() * 31. Equal objects always
     * hash alike because both methods use the same two fields.
     */
    public override fun hashCode(): Int {
        var __result = __typename.hashCode()
        __result = __result * 31 + page.hashCode()
        return __result
    }

    public override fun toString(): String = "$toStringPrefix$__typename$toStringSeparator$page)"

    public companion object {
        private val toStringPrefix: String = ObfuscatedStrings.decrypt("")

        private val toStringSeparator: String = ObfuscatedStrings.decrypt("")
    }
}
