/*
 * Wraps a single optional LocalizedDescription so it can be compared, hashed and printed by value.
 */
package app.graphql6

import app.graphql.types.ObfuscatedStrings

public class LocalizedDescriptionWrapper(
    public val localizedDescription: LocalizedDescription?,
) {
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LocalizedDescriptionWrapper) {
            return false
        }
        if (localizedDescription != other.localizedDescription) {
            return false
        }
        return true
    }

    /**
     * Delegates straight to the wrapped value, so a wrapper with no description hashes to 0 and
     * any two such wrappers are equal.
     */
    public override fun hashCode(): Int = localizedDescription.hashCode()

    /**
     * Prints the label followed by the description, or null when it is absent.
     */
    public override fun toString(): String = "$toStringPrefix$localizedDescription)"

    public companion object {
        private val toStringPrefix: String = ObfuscatedStrings.decrypt("")
    }
}
