/*
 * Wraps one Optional value, which is Present at construction, with equality and hashing that defer
 * to that value, and a toString that uses a prefix from the companion.
 */
package app.graphql.types

import com.apollographql.apollo3.api.Optional

class SingleOptionalFlag(
    value: Optional.Present<*>,
) {
    /**
     * The Present-only parameter guarantees a present value even though the field is typed as
     * Optional.
     */
    val value: Optional<*> = value

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SingleOptionalFlag) return false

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
        private lateinit var toStringPrefix: String
        private lateinit var argMessage: String

        @JvmStatic
        fun initStrings(initializing: Boolean) {
            // With true, the false pass runs first and then both fields are assigned again.
            if (initializing) SingleOptionalFlag.initStrings(false)

            argMessage = ObfuscatedStrings.decrypt("")

            toStringPrefix = ObfuscatedStrings.decrypt("")

            }

        init {
            initStrings(false)
        }

        }
}
