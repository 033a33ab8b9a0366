package app.graphql.types

import com.apollographql.apollo3.api.Optional

class PairOptionalInput(
    first: Optional.Present<*>,
    second: Optional.Present<*>,
) {
    /**
     * These are typed as Optional, yet they are always Present when the object is built, because
     * the constructor parameters demand it.
     */
    val first: Optional<*> = first
    val second: Optional<*> = second

    override fun toString(): String = buildString {
        append(toStringPrefix)
        append(first)
        append(toStringSeparator)
        append(second)
        append(')')
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PairOptionalInput) return false

        if (first != other.first) return false
        if (second != other.second) return false

        return true
    }

    /**
     * Equals 31*first + second, for example hashes 1 and 2 give 31+2 = 33.
     */
    override fun hashCode(): Int {
        val a = first.hashCode()
        return second.hashCode() + a * 31
    }

    companion object {
        lateinit var firstMessage: String
        private lateinit var toStringPrefix: String
        lateinit var toStringSeparator: String
        private lateinit var secondMessage: String

        /**
         * With true, the false pass runs first and then all four assignments run again.
         */
        @JvmStatic
        fun initStrings(initializing: Boolean) {
            if (initializing) PairOptionalInput.initStrings(false)

            toStringSeparator = ObfuscatedStrings.decrypt("")

            secondMessage = ObfuscatedStrings.decrypt("")

            firstMessage = ObfuscatedStrings.decrypt("")

            toStringPrefix = ObfuscatedStrings.decrypt("")

            }

        init {
            initStrings(false)
        }

        }
}
