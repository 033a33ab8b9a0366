/*
 * Holds a __typename, a request id and an optional TrackingInfo, with field-by-field equality. The
 * hash delegates its string part to StringHashCodec. The companion loads the toString prefix and
 * separators from ResponseDataAdapter.decryptString when the class initializes.
 */
package app.graphql

import app.sections.StringHashCodec

class PageTrackingData(val __typename: String, val requestId: String, val onPinotGamesSdkPageTrackingInfo: TrackingInfo?) {
    /**
     * This passes requestId, the typename hash already multiplied by 31, and 31 to
     * StringHashCodec.hashString. It then adds the tracking info's hash, or 0 when the tracking
     * info is null.
     */
    override fun hashCode(): Int = StringHashCodec.hashString(requestId, __typename.hashCode() * 31, 31) + (onPinotGamesSdkPageTrackingInfo?.hashCode() ?: 0)

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is PageTrackingData) return false
        if (__typename != o.__typename) return false
        if (requestId != o.requestId) return false
        if (onPinotGamesSdkPageTrackingInfo != o.onPinotGamesSdkPageTrackingInfo) return false
        return true
    }

    override fun toString() = "$toStringStart$__typename$toStringSep1$requestId$toStringSep2$onPinotGamesSdkPageTrackingInfo)"

    companion object {
        private lateinit var toStringStart : String
        private lateinit var toStringSep1 : String
        private lateinit var toStringSep2 : String
        private lateinit var typenameMessage: String
        private lateinit var requestIdMessage: String

        @JvmStatic
        fun initStrings(catcher : Boolean) {
            if (catcher) {
                initStrings(false)
            }
            requestIdMessage = ResponseDataAdapter.decryptString("")
            toStringSep2 = ResponseDataAdapter.decryptString("")
            typenameMessage = ResponseDataAdapter.decryptString("")
            toStringSep1 = ResponseDataAdapter.decryptString("")
            toStringStart = ResponseDataAdapter.decryptString("")
        }

        init {
            ResponseDataAdapter.stateFlag = 1042
            initStrings(false)
        }
    }
}
