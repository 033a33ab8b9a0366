package app.graphql6

import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields

data class AlertData(val typename: String, val alertFields: AlertFields) {
    companion object {
        internal lateinit var toStringStart: String
        internal lateinit var alertFieldsMessage: String
        internal lateinit var typenameMessage: String
        internal lateinit var toStringSeparator: String

        init {
            initStrings()
        }

        @JvmStatic
        fun initStrings(refresh: Boolean = false) {
            if (refresh) {
                initStrings()
            }

            alertFieldsMessage = StringDecoder.decode("")
            toStringStart = StringDecoder.decode("")
            typenameMessage = StringDecoder.decode("")
            toStringSeparator = StringDecoder.decode("")
        }
    }

    override fun toString() =
        toStringStart + typename + toStringSeparator + alertFields + ')'
}
