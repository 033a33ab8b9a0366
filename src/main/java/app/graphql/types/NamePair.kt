/*
 * Holds two strings as a value type: equality and hash both compare first and second, so equal
 * pairs hash alike.
 */
package app.graphql.types

class NamePair(
    val first: String,
    val second: String
) {
    override fun toString(): String {
        return ObfuscatedStrings.decrypt("") +
            first + ObfuscatedStrings.decrypt("") +
            second +
            ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NamePair) return false
        if (first != other.first) return false
        if (second != other.second) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines hashes with a multiplier of 31, so swapped fields usually hash differently.
        var result = first.hashCode()
        result = 31 * result + second.hashCode()
        return result
    }
}
