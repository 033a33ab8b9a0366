/*
 * Wraps a single value that the constructor requires to be Present; equality and hash come solely
 * from that wrapped Optional.
 */
package app.graphql.types

import com.apollographql.apollo3.api.Optional

class SingleValueInput(
    value: Optional.Present<Any?>
) {
    val value: Optional<Any?> = value

    override fun toString(): String {
        return ObfuscatedStrings.decrypt("") + value + ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SingleValueInput) return false
        return value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }
}
