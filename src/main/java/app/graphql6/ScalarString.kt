/*
 * Wraps a single nullable string so it compares and hashes by that string and prints as a label
 * followed by the value.
 */
package app.graphql6

import app.graphql.types.ObfuscatedStrings

public class ScalarString(
    public val value: String?,
) {
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ScalarString) {
            return false
        }
        if (value != other.value) {
            return false
        }
        return true
    }

    /**
     * A null value hashes to 0, and any two wrappers holding null are equal.
     */
    public override fun hashCode(): Int = value.hashCode()

    public override fun toString(): String = "$toStringPrefix$value)"

    public companion object {
        private val toStringPrefix: String = ObfuscatedStrings.decrypt("")
    }
}
