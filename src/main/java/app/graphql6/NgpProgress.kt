/*
 * Reports progress as a typename with an optional NgpSlot and an optional DescriptionHolder
 * validation error, and prints all three using a prefix and two separators decrypted by the
 * companion.
 */
package app.graphql6

import app.graphql.types.ObfuscatedStrings

data class NgpProgress(
    val typename: String,
    val slot: NgpSlot?,
    val validationError: DescriptionHolder?
) {
    companion object {
        internal lateinit var typenameMessage: String
        internal lateinit var toStringStart: String
        internal lateinit var toStringSeparatorSlot: String
        internal lateinit var toStringSeparatorValidationError: String

        init {
            initStrings()
        }

        @JvmStatic
        fun initStrings(refresh: Boolean = false) {
            if (refresh) {
                initStrings()
            }

            typenameMessage = ObfuscatedStrings.decrypt("")
            toStringSeparatorSlot = ObfuscatedStrings.decrypt("")
            toStringStart = ObfuscatedStrings.decrypt("")
            toStringSeparatorValidationError = ObfuscatedStrings.decrypt("")
        }
    }

    /**
     * The slot is expanded through NgpSlot.toString, which uses that class's own decrypted
     * strings; a null slot or validationError prints as null.
     */
    override fun toString() =
        toStringStart + typename + toStringSeparatorSlot + slot + toStringSeparatorValidationError + validationError + ')'
}
