package app.graphql6

data class NgpSlot(val slotClientId: String, val currentSnapshot: AccountData) {
    companion object {
        internal lateinit var slotClientIdMessage: String
        internal lateinit var currentSnapshotMessage: String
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

            slotClientIdMessage = StringDecoder.decode("")
            currentSnapshotMessage = StringDecoder.decode("")
            toStringSeparator = StringDecoder.decode("")
            toStringStart = StringDecoder.decode("")
        }
    }

    override fun toString() =
        toStringStart + slotClientId + toStringSeparator + currentSnapshot + ')'
}
