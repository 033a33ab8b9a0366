package app.graphql.model

import com.apollographql.apollo3.api.Optional

class SextetFilterInput(
    val first: Optional<*>,
    val second: Optional<*>,
    val third: Optional<*>,
    val fourth: Optional<*>,
    val fifth: Optional<*>,
    val sixth: Optional<*>
) {
    companion object {
        /**
         * These are private to the companion, so only this class's members can read them, and
         * initStrings is the one place that assigns them.
         */
        private lateinit var paramFive: String
        private lateinit var textFour: String
        private lateinit var paramTwo: String
        private lateinit var paramFour: String
        private lateinit var paramThree: String
        private lateinit var textThree: String
        private lateinit var prefixText: String
        private lateinit var paramSix: String
        private lateinit var paramOne: String
        private lateinit var textSix: String
        private lateinit var textTwo: String
        private lateinit var textFive: String

        /**
         * Passing again = true calls itself with false first, so each of the twelve assignments
         * runs twice; the init block passes false.
         */
        fun initStrings(again: Boolean) {
            if (again) {
                initStrings(false)
            }
            paramOne = ObfuscatedStringDecoder.decodeString("")
            textFour = ObfuscatedStringDecoder.decodeString("")
            paramSix = ObfuscatedStringDecoder.decodeString("")
            paramFive = ObfuscatedStringDecoder.decodeString("")
            paramThree = ObfuscatedStringDecoder.decodeString("")
            textFive = ObfuscatedStringDecoder.decodeString("")
            paramFour = ObfuscatedStringDecoder.decodeString("")
            textThree = ObfuscatedStringDecoder.decodeString("")
            textSix = ObfuscatedStringDecoder.decodeString("")
            textTwo = ObfuscatedStringDecoder.decodeString("")
            paramTwo = ObfuscatedStringDecoder.decodeString("")
            prefixText = ObfuscatedStringDecoder.decodeString("")
        }

        init {
            initStrings(again = false)
        }
    }

    /**
     * Starts with prefixText and puts each text field before the value it is numbered like; e.g.
     * textTwo comes before second.
     */
    override fun toString() : String {
        return buildString {
            append(prefixText)
            append(first)
            append(textTwo)
            append(second)
            append(textThree)
            append(third)
            append(textFour)
            append(fourth)
            append(textFive)
            append(fifth)
            append(textSix)
            append(sixth)
            append(')')
        }
    }

    /**
     * Uses multiplier 31 (0x1f) at each step and wraps on Int overflow; e.g. six hashes all equal
     * to 1 give 32, 993, 30784, 954305 and finally 29583456.
     */
    override fun hashCode() : Int {
        var result = first.hashCode()
        result = result * 0x1f + second.hashCode()
        result = result * 0x1f + third.hashCode()
        result = result * 0x1f + fourth.hashCode()
        result = result * 0x1f + fifth.hashCode()
        result = result * 0x1f + sixth.hashCode()
        return result
    }

    /**
     * Checks identity, then type, then each field in declaration order, returning false at the
     * first unequal pair.
     */
    override fun equals(other: Any?) : Boolean {
        if (this === other) {
            return true
        }
        if (other !is SextetFilterInput) {
            return false
        }
        if (first != other.first) {
            return false
        }
        if (second != other.second) {
            return false
        }
        if (third != other.third) {
            return false
        }
        if (fourth != other.fourth) {
            return false
        }
        if (fifth != other.fifth) {
            return false
        }
        if (sixth != other.sixth) {
            return false
        }
        return true
    }
}
