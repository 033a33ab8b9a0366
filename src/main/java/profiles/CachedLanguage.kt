/*
 * Holds a language setting and a profile GUID as an immutable value compared on both strings, so
 * it can serve as a map key; its text form uses prefix and suffix strings decoded during companion
 * initialization.
 */
package profiles

class CachedLanguage(val languageSetTo: String, val profileGuid: String) {
    companion object {
        private lateinit var languageTag: String
        private lateinit var profileGuidTag: String

        lateinit var toStringPrefix: String
        lateinit var toStringSuffix: String

        init {
            initTags()
        }

        private fun initTags(again: Boolean = false) {
            if(again) {
                initTags()
            }

            languageTag = StringDecoder.decode("")
            profileGuidTag = StringDecoder.decode("")

            toStringPrefix = StringDecoder.decode("")
            toStringSuffix = StringDecoder.decode("")
        }
    }

    /**
     * Output order is prefix, language, suffix, GUID, then a closing parenthesis.
     */
    override fun toString(): String {
        return StringBuilder(toStringPrefix)
            .append(languageSetTo)
            .append(toStringSuffix)
            .append(profileGuid)
            .append(')')
            .toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CachedLanguage) return false

        if (languageSetTo != other.languageSetTo) return false
        if (profileGuid != other.profileGuid) return false

        return true
    }

    override fun hashCode(): Int {
        // If languageSetTo hashes to 2 and profileGuid to 5, the result is 31 * 2 + 5 = 67;
        // objects that are equal always hash alike.
        var result = languageSetTo.hashCode()
        result = 31 * result + profileGuid.hashCode()
        return result
    }
}
