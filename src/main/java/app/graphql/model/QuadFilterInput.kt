package app.graphql.model

import com.apollographql.apollo3.api.Optional

class QuadFilterInput(
    first: Optional.Present<*>,
    second: Optional.Present<*>,
    third: Optional.Present<*>,
    fourth: Optional.Present<*>
) {
    val first: Optional<*> = first
    val second: Optional<*> = second
    val third: Optional<*> = third
    val fourth: Optional<*> = fourth

    companion object {
        lateinit var thirdParamName: String
        lateinit var separatorTwo: String
        lateinit var firstParamName: String
        lateinit var prefixText: String
        lateinit var secondParamName: String
        lateinit var separatorOne: String
        lateinit var suffixText: String
        lateinit var fourthParamName: String

        /**
         * With again = true it first calls itself with false, so every assignment runs twice; the
         * init block passes false for a single pass.
         */
        fun initStrings(again: Boolean) {
            if (again) {
                initStrings(false)
            }
            separatorTwo = ObfuscatedStringDecoder.decodeString("")
            firstParamName = ObfuscatedStringDecoder.decodeString("")
            prefixText = ObfuscatedStringDecoder.decodeString("")
            fourthParamName = ObfuscatedStringDecoder.decodeString("")
            thirdParamName = ObfuscatedStringDecoder.decodeString("")
            secondParamName = ObfuscatedStringDecoder.decodeString("")
            separatorOne = ObfuscatedStringDecoder.decodeString("")
            suffixText = ObfuscatedStringDecoder.decodeString("")
        }

        init {
            initStrings(again = false)
        }
    }

    override fun toString() : String {
        return buildString {
            append(prefixText)
            append(first)
            append(separatorOne)
            append(second)
            append(separatorTwo)
            append(third)
            append(suffixText)
            append(fourth)
            append(')')
        }
    }

    /**
     * Folds the hashes with multiplier 31 (0x1f), wrapping silently on Int overflow; e.g. hashes
     * 1, 2, 3 and 4 give ((1*31+2)*31+3)*31+4 = 31810.
     */
    override fun hashCode() : Int {
        var result = first.hashCode()
        result = result * 0x1f + second.hashCode()
        result = result * 0x1f + third.hashCode()
        result = result * 0x1f + fourth.hashCode()
        return result
    }

    /**
     * Identity short-circuits the check; after that the fields compare in declaration order, and
     * the first mismatch returns false.
     */
    override fun equals(other: Any?) : Boolean {
        if (this === other) {
            return true
        }
        if (other !is QuadFilterInput) {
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
        return true
    }
}
