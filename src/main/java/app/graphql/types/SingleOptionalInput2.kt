/*
 * Wraps one Optional value, which must be Present when passed in; equals and hashCode defer to it,
 * and toString adds a companion prefix and ')'.
 */
package app.graphql.types

import com.apollographql.apollo3.api.Optional

class SingleOptionalInput2(
    value: Optional.Present<*>,
) {
    /**
     * Widens the Present parameter to Optional and keeps the same reference.
     */
    val value: Optional<*> = value

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SingleOptionalInput2) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String = buildString {
        append(toStringPrefix)
        append(value)
        append(')')
    }

    companion object {
        private lateinit var argMessage: String
        private lateinit var toStringPrefix: String

        @JvmStatic
        fun initStrings(initializing: Boolean) {
            // Recursing with false and then continuing means both fields are assigned twice when
            // initializing is true.
            if (initializing) {
                initStrings(false)
            }
            argMessage = ObfuscatedStrings.decrypt("")

            toStringPrefix = ObfuscatedStrings.decrypt("")

            }

        init {
            initStrings(false)
        }

        }
}
