/*
 * Identifies a slot by its client id and holds the current AccountData snapshot; toString joins
 * the two with a prefix and separator that the companion decrypts on first initialization.
 */
package app.graphql6

import app.graphql.types.ObfuscatedStrings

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

            slotClientIdMessage = ObfuscatedStrings.decrypt("")
            currentSnapshotMessage = ObfuscatedStrings.decrypt("")
            toStringSeparator = ObfuscatedStrings.decrypt("")
            toStringStart = ObfuscatedStrings.decrypt("")
        }
    }

    /**
     * Both values are non-null, so neither prints as null; the snapshot text comes from
     * AccountData's own toString.
     */
    override fun toString() =
        toStringStart + slotClientId + toStringSeparator + currentSnapshot + ')'
}
