/*
 * Wraps an AlertFields fragment with its GraphQL typename, and the companion decrypts the text
 * pieces that toString joins around the two values.
 */
package app.graphql6

import app.graphql.types.ObfuscatedStrings
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields

data class AlertData(val typename: String, val alertFields: AlertFields) {
    companion object {
        internal lateinit var toStringStart: String
        internal lateinit var alertFieldsMessage: String
        internal lateinit var typenameMessage: String
        internal lateinit var toStringSeparator: String

        /**
         * Companion initialization fills every lateinit field before toString can reach them;
         * reading a lateinit field before it is set would throw.
         */
        init {
            initStrings()
        }

        @JvmStatic
        fun initStrings(refresh: Boolean = false) {
            if (refresh) {
                initStrings()
            }

            alertFieldsMessage = ObfuscatedStrings.decrypt("")
            toStringStart = ObfuscatedStrings.decrypt("")
            typenameMessage = ObfuscatedStrings.decrypt("")
            toStringSeparator = ObfuscatedStrings.decrypt("")
        }
    }

    override fun toString() =
        toStringStart + typename + toStringSeparator + alertFields + ')'
}
