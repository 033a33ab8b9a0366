package app.graphql.model

class NamedPair(
    val name: String,
    val value: String
) {
    companion object {
        lateinit var prefixText: String
        lateinit var nameParamName: String
        lateinit var valueParamName: String
        lateinit var suffixText: String

        fun initStrings(again: Boolean) {
            if (again) {
                initStrings(false)
            }
            prefixText = ObfuscatedStringDecoder.decodeString("")
            nameParamName = ObfuscatedStringDecoder.decodeString("")
            valueParamName = ObfuscatedStringDecoder.decodeString("")
            suffixText = ObfuscatedStringDecoder.decodeString("")
        }

        init {
            initStrings(again = false)
        }
    }

    override fun toString() : String {
        return buildString {
            append(prefixText)
            append(name)
            append(suffixText)
            append(value)
            append(')')
        }
    }

    override fun hashCode() : Int {
        var result = name.hashCode()
        // Multiplier 31 (0x1f) keeps order significant: hashes 1 and 2 give 33, while swapped they
        // give 2*31+1 = 63.
        result = result * 0x1f + value.hashCode()
        return result
    }

    override fun equals(other: Any?) : Boolean {
        if (this === other) {
            return true
        }
        if (other !is NamedPair) {
            return false
        }
        if (name != other.name) {
            return false
        }
        if (value != other.value) {
            return false
        }
        return true
    }
}
