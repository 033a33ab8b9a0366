/*
 * Implements Apollo's Query.Data so it can serve as a query's typed result; it carries one
 * ItemData3 value and prints it after a decrypted prefix.
 */
package app.graphql6

import app.graphql.types.ObfuscatedStrings
import com.apollographql.apollo3.api.Query

data class NgpSdkConfigData(val confs: ItemData3) : Query.Data {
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

            ngpSdkConfigMessage = ObfuscatedStrings.decrypt("")
            toStringStart = ObfuscatedStrings.decrypt("")
        }
    }

    /**
     * confs is non-null, so its own text always appears before the closing ')'.
     */
    override fun toString() = "$toStringStart$confs)"
}
