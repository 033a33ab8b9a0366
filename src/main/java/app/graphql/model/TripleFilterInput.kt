package app.graphql.model

import com.apollographql.apollo3.api.Optional

class TripleFilterInput(
    first: Optional.Present<*>,
    second: Optional.Present<*>,
    third: Optional.Present<*>
) {
    val first: Optional<*> = first
    val second: Optional<*> = second
    val third: Optional<*> = third

    companion object {
        /**
         * Passing again = true first calls itself with false, so all six assignments run twice.
         */
        fun initStrings(again: Boolean) {
            if (again) {
                initStrings(false)
            }
            separatorTwo = ObfuscatedStringDecoder.decodeString("")
            secondParamName = ObfuscatedStringDecoder.decodeString("")
            prefixText = ObfuscatedStringDecoder.decodeString("")
            thirdParamName = ObfuscatedStringDecoder.decodeString("")
            firstParamName = ObfuscatedStringDecoder.decodeString("")
            separatorOne = ObfuscatedStringDecoder.decodeString("")
        }

        lateinit var firstParamName: String
        lateinit var separatorOne: String
        lateinit var prefixText: String
        lateinit var thirdParamName: String
        lateinit var separatorTwo: String
        lateinit var secondParamName: String

        /**
         * Placed after the lateinit declarations, which have no initializers, so the values
         * assigned by initStrings stay in place.
         */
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
            append(')')
        }
    }

    /**
     * For example, hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026 with multiplier 31 (0x1f).
     */
    override fun hashCode() : Int {
        var result = first.hashCode()
        result = result * 0x1f + second.hashCode()
        result = result * 0x1f + third.hashCode()
        return result
    }

    override fun equals(other: Any?) : Boolean {
        if (this === other) {
            return true
        }
        if (other !is TripleFilterInput) {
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
        return true
    }
}
