package app.graphql.types

import com.apollographql.apollo3.api.Optional

class QuadOptionalInput(
    first: Optional.Present<*>,
    second: Optional.Present<*>,
    third: Optional.Present<*>,
    fourth: Optional.Present<*>,
) {
    /**
     * Each property widens Optional.Present to Optional while keeping the same object that was
     * passed in.
     */
    val first: Optional<*> = first
    val second: Optional<*> = second
    val third: Optional<*> = third
    val fourth: Optional<*> = fourth

    /**
     * Folds with multiplier 31 in field order, for example hashes 1, 2, 3 and 4 give 33, then
     * 1023+3 = 1026, then 31806+4 = 31810; overflow wraps in Int.
     */
    override fun hashCode(): Int {
        val a = first.hashCode()
        val a2 = (31 * a + second.hashCode()) * 31
        val a3 = (a2 + third.hashCode()) * 31
        return fourth.hashCode() + a3
    }

    /**
     * Stops at the first field that differs, and checks the same fields hashCode uses, which keeps
     * equal objects hashing alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuadOptionalInput) return false

        if (first != other.first) return false
        if (second != other.second) return false
        if (third != other.third) return false
        if (fourth != other.fourth) return false

        return true
    }

    /**
     * Between fields the output uses separatorAB, then separatorBC, then separatorCD, and it ends
     * with ')'.
     */
    override fun toString(): String = buildString {
        append(toStringPrefix)
        append(first)
        append(separatorAB)
        append(second)
        append(separatorBC)
        append(third)
        append(separatorCD)
        append(fourth)
        append(')')
    }

    companion object {
        private lateinit var fourthMessage: String
        private lateinit var toStringPrefix: String
        private lateinit var separatorCD: String
        private lateinit var separatorBC: String
        lateinit var separatorAB: String
        private lateinit var thirdMessage: String
        private lateinit var firstMessage: String
        private lateinit var secondMessage: String

        /**
         * Assigns the fields in an order that differs from their declaration order, which does not
         * matter because no assignment reads another field. A true flag adds an earlier pass with
         * false first.
         */
        @JvmStatic
        fun initStrings(initializing: Boolean) {
            if (initializing) QuadOptionalInput.initStrings(false)

            separatorBC = ObfuscatedStrings.decrypt("")

            firstMessage = ObfuscatedStrings.decrypt("")

            toStringPrefix = ObfuscatedStrings.decrypt("")

            fourthMessage = ObfuscatedStrings.decrypt("")

            thirdMessage = ObfuscatedStrings.decrypt("")

            secondMessage = ObfuscatedStrings.decrypt("")

            separatorAB = ObfuscatedStrings.decrypt("")

            separatorCD = ObfuscatedStrings.decrypt("")

            }

        init {
            initStrings(false)
        }

        }
}
