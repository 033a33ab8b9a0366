/*
 * Pairs a GraphQL typename with an optional PinotCarouselSectionFragment and renders them between
 * prefix and separator text decrypted by the companion.
 */
package app.graphql6

import app.graphql.types.ObfuscatedStrings
import app.graphql.PinotCarouselSectionFragment

data class PinotCarouselData(
    val typename: String,
    val pinotCarouselSectionFragment: PinotCarouselSectionFragment?
) {
    companion object {
        internal lateinit var typenameMessage: String
        internal lateinit var toStringStart: String
        internal lateinit var toStringSeparator: String

        /**
         * Companion initialization runs initStrings, setting the lateinit fields before toString
         * reads them; reading one while unset would throw.
         */
        init {
            initStrings()
        }

        @JvmStatic
        fun initStrings(refresh: Boolean = false) {
            if (refresh) {
                initStrings()
            }

            toStringSeparator = ObfuscatedStrings.decrypt("")
            typenameMessage = ObfuscatedStrings.decrypt("")
            toStringStart = ObfuscatedStrings.decrypt("")
        }
    }

    /**
     * A null fragment prints as null.
     */
    override fun toString() =
        toStringStart + typename + toStringSeparator + pinotCarouselSectionFragment + ')'
}
