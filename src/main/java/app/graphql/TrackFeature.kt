/*
 * Pairs an optional track id with an optional feature string. It gives them value equality, a
 * combined hash and a labelled toString whose labels come from ResponseDataAdapter.decryptString.
 */
package app.graphql

import app.util.StringUtil2

data class TrackFeature(
    val trackId: Int?,
    val feature: String?
) {
    /**
     * A null trackId is appended as the text null; feature and ')' go to StringUtil2.appendChar,
     * whose result is returned.
     */
    override fun toString(): String =
        StringUtil2.appendChar(
            StringBuilder(prefix)
                .append(trackId)
                .append(suffix),
            feature,
            ')'
        )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackFeature) return false

        if (trackId != other.trackId) return false
        if (feature != other.feature) return false

        return true
    }

    /**
     * Example: trackId 2 and feature null give 31 * 2 + 0 = 62; with both fields null the hash is
     * 0.
     */
    override fun hashCode(): Int {
        var result = trackId?.hashCode() ?: 0
        result = 31 * result + (feature?.hashCode() ?: 0)
        return result
    }

    companion object {
        private lateinit var prefix: String
        private lateinit var suffix: String

        init {
            ResponseDataAdapter.stateFlag = 1042
            initStrings(false)
        }

        /**
         * With forced true both labels are assigned twice, first in the nested call.
         */
        @JvmStatic
        fun initStrings(forced: Boolean) {
            if (forced) {
                initStrings(false)
            }

            prefix = ResponseDataAdapter.decryptString("")
            suffix = ResponseDataAdapter.decryptString("")
        }
    }
}
