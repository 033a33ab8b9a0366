/*
 * Pairs a response object's __typename with an optional NamedRefValue handle, with equality,
 * hashing and text over both fields.
 */
package app.graphql6

import app.graphql.types.ObfuscatedStrings

public class PlayerHandleNode(
    public val __typename: String,
    public val handle: NamedRefValue?,
) {
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PlayerHandleNode) {
            return false
        }
        if (__typename != other.__typename) {
            return false
        }
        if (handle != other.handle) {
            return false
        }
        return true
    }

    public override fun hashCode(): Int {
        var __result = __typename.hashCode()
        // A missing handle adds 0, so the hash is then __typename.hashCode() * 31. Two nodes with
        // the same type name and equal handles always hash alike.
        __result = __result * 31 + handle.hashCode()
        return __result
    }

    public override fun toString(): String = "$toStringPrefix$__typename$toStringSeparator$handle)"

    public companion object {
        private val toStringPrefix: String = ObfuscatedStrings.decrypt("")

        private val toStringSeparator: String = ObfuscatedStrings.decrypt("")
    }
}
