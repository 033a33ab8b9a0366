package app.graphql6

import app.graphql.types.Action

data class ActionWithText(val action: Action, val localizedString: ScalarString?) {
    companion object {
        internal lateinit var actionMessage: String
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

            actionMessage = StringDecoder.decode("")
            toStringSeparator = StringDecoder.decode("")
            toStringStart = StringDecoder.decode("")
        }
    }

    override fun toString() =
        toStringStart + action + toStringSeparator + localizedString + ')'
}
