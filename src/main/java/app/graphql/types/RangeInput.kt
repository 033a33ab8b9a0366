/*
 * Holds two values, each required to be Present when built, and compares or hashes them as an
 * ordered pair.
 */
package app.graphql.types

import com.apollographql.apollo3.api.Optional

class RangeInput(
    first: Optional.Present<Any?>,
    second: Optional.Present<Any?>
) {
    /**
     * Stored with the wider Optional type while the constructor only accepts Present, so every
     * instance holds Present values.
     */
    val first: Optional<Any?> = first
    val second: Optional<Any?> = second

    override fun toString(): String {
        return ObfuscatedStrings.decrypt("") +
            first + ObfuscatedStrings.decrypt("") +
            second +
            ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RangeInput) return false
        if (first != other.first) return false
        if (second != other.second) return false
        return true
    }

    override fun hashCode(): Int {
        var result = first.hashCode()
        result = 31 * result + second.hashCode()
        return result
    }
}
