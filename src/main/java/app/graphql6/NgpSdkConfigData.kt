package app.graphql6

import com.apollographql.apollo3.api.Query

data class NgpSdkConfigData(val ngpSdkConfig: ItemData3) : Query.Data {
    companion object {
        internal lateinit var toStringStart: String
        internal lateinit var ngpSdkConfigMessage: String

        init {
            initStrings()
        }

        @JvmStatic
        fun initStrings(refresh: Boolean = false) {
            if (refresh) {
                initStrings()
            }

            ngpSdkConfigMessage = StringDecoder.decode("")
            toStringStart = StringDecoder.decode("")
        }
    }

    override fun toString() = "$toStringStart$ngpSdkConfig)"
}
