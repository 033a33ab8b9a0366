package app.graphql.model

import com.apollographql.apollo3.api.Optional

class PairFilterInput(
    first: Optional.Present<*>,
    second: Optional.Present<*>
) {
    val first: Optional<*> = first
    val second: Optional<*> = second

    companion object {
        fun initStrings(again: Boolean) {
            if (again) {
                initStrings(false)
            }
            separatorText = ObfuscatedStringDecoder.decodeString("")
            secondParamName = ObfuscatedStringDecoder.decodeString("")
            firstParamName = ObfuscatedStringDecoder.decodeString("")
            prefixText = ObfuscatedStringDecoder.decodeString("")
        }

        lateinit var separatorText: String
        lateinit var secondParamName: String
        lateinit var firstParamName: String
        lateinit var prefixText: String

        /**
         * Runs after the lateinit declarations; because those carry no initializers, nothing
         * overwrites what initStrings assigns here.
         */
        init {
            initStrings(again = false)
        }
    }

    override fun toString() : String {
        return buildString {
            append(prefixText)
            append(first)
            append(separatorText)
            append(second)
            append(')')
        }
    }

    /**
     * For example, hashes 2 and 5 give 2*31+5 = 67 (0x1f is 31).
     */
    override fun hashCode() : Int {
        var result = first.hashCode()
        result = result * 0x1f + second.hashCode()
        return result
    }

    override fun equals(other: Any?) : Boolean {
        if (this === other) {
            return true
        }
        if (other !is PairFilterInput) {
            return false
        }
        if (first != other.first) {
            return false
        }
        if (second != other.second) {
            return false
        }
        return true
    }
}
