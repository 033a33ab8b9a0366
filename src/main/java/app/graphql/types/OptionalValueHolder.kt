package app.graphql.types

import com.apollographql.apollo3.api.Optional

class OptionalValueHolder(
    val value: Optional<*>,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OptionalValueHolder) return false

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
        lateinit var valueMessage: String
        private lateinit var toStringPrefix: String

        @JvmStatic
        fun initStrings(initializing: Boolean) {
            // A true flag just adds an earlier pass with false, after which both fields are
            // assigned again.
            if (initializing) OptionalValueHolder.initStrings(false)

            valueMessage = ObfuscatedStrings.decrypt("")

            toStringPrefix = ObfuscatedStrings.decrypt("")

            }

        /**
         * Runs once when the companion loads, before toString can read toStringPrefix.
         */
        init {
            initStrings(false)
        }

        }
}
