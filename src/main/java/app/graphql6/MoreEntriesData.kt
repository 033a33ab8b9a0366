package app.graphql6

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

            nameMessage = StringDecoder.decode("")
            toStringSeparator = StringDecoder.decode("")
            toStringStart = StringDecoder.decode("")
        }
    }

    override fun toString() =
        toStringStart + name + toStringSeparator + moreEntries + ')'
}
