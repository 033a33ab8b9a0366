package app.graphql.model

class LabeledCount(
    val name: String,
    val count: Int,
    val tag: String
) {
    companion object {
        lateinit var tagParamName: String
        lateinit var prefixText: String
        lateinit var nameParamName: String
        lateinit var middleText: String
        lateinit var suffixText: String

        fun initStrings(again: Boolean) {
            if (again) {
                initStrings(false)
            }
            tagParamName = ObfuscatedStringDecoder.decodeString("")
            prefixText = ObfuscatedStringDecoder.decodeString("")
            nameParamName = ObfuscatedStringDecoder.decodeString("")
            middleText = ObfuscatedStringDecoder.decodeString("")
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
            append(middleText)
            append(count)
            append(suffixText)
            append(tag)
            append(')')
        }
    }

    override fun hashCode() : Int {
        var result = name.hashCode()
        // count enters as its own hash value; e.g. a name hash of 1 and a count of 2 give 1*31+2 =
        // 33 before tag is folded in.
        result = result * 0x1f + count
        result = result * 0x1f + tag.hashCode()
        return result
    }

    override fun equals(other: Any?) : Boolean {
        if (this === other) {
            return true
        }
        if (other !is LabeledCount) {
            return false
        }
        if (name != other.name) {
            return false
        }
        if (count != other.count) {
            return false
        }
        if (tag != other.tag) {
            return false
        }
        return true
    }
}
