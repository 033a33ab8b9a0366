package app.graphql.types

import com.apollographql.apollo3.api.Optional

class TripleOptionalInput2(
    first: Optional.Present<*>,
    second: Optional.Present<*>,
    third: Optional.Present<*>,
) {
    /**
     * These properties widen each Optional.Present parameter to Optional and keep the reference
     * that was passed in.
     */
    val first: Optional<*> = first
    val second: Optional<*> = second
    val third: Optional<*> = third

    /**
     * Computes (31*first + second)*31 + third, for example hashes 1, 2 and 3 give 33*31 + 3 =
     * 1026; Int overflow wraps.
     */
    override fun hashCode(): Int {
        val a = first.hashCode()
        val a2 = (31 * a + second.hashCode()) * 31
        return third.hashCode() + a2
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TripleOptionalInput2) return false

        if (first != other.first) return false
        if (second != other.second) return false
        if (third != other.third) return false

        return true
    }

    /**
     * Output order is prefix, first, separatorAB, second, separatorBC, third and then ')'.
     */
    override fun toString(): String = buildString {
        append(toStringPrefix)
        append(first)
        append(separatorAB)
        append(second)
        append(separatorBC)
        append(third)
        append(')')
    }

    companion object {
        private lateinit var firstMessage: String
        private lateinit var toStringPrefix: String
        private lateinit var separatorBC: String
        private lateinit var separatorAB: String
        lateinit var thirdMessage: String
        private lateinit var secondMessage: String

        /**
         * Assignment order does not matter, since no assignment reads another field; true adds an
         * earlier pass with false.
         */
        @JvmStatic
        fun initStrings(initializing: Boolean) {
            if (initializing) TripleOptionalInput2.initStrings(false)

            separatorBC = ObfuscatedStrings.decrypt("")

            secondMessage = ObfuscatedStrings.decrypt("")

            toStringPrefix = ObfuscatedStrings.decrypt("")

            thirdMessage = ObfuscatedStrings.decrypt("")

            firstMessage = ObfuscatedStrings.decrypt("")

            separatorAB = ObfuscatedStrings.decrypt("")

            }

        init {
            initStrings(false)
        }

        }
}
