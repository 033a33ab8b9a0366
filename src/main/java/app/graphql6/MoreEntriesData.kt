/*
 * Pairs a name with an optional MoreEntries value and renders them with a prefix and separator
 * decrypted by the companion when it is first initialized.
 */
package app.graphql6

import app.graphql.types.ObfuscatedStrings

data class MoreEntriesData(val name: String, val moreEntries: MoreEntries?) {
    companion object {
        internal lateinit var nameMessage: String
        internal lateinit var toStringSeparator: String
        internal lateinit var toStringStart: String

        init {
            initStrings()
        }

        @JvmStatic
        fun initStrings(refresh: Boolean = false) {
            if (refresh) {
                initStrings()
            }

            nameMessage = ObfuscatedStrings.decrypt("")
            toStringSeparator = ObfuscatedStrings.decrypt("")
            toStringStart = ObfuscatedStrings.decrypt("")
        }
    }

    /**
     * Unlike the typename holders in this package, the first value here is name; a null
     * moreEntries prints as null.
     */
    override fun toString() =
        toStringStart + name + toStringSeparator + moreEntries + ')'
}
