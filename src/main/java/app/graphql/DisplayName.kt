/*
 * Wraps one nullable display name with value equality, a hash of 0 when it is null, and a toString
 * built after a label that the companion fills through ResponseDataAdapter.decryptString.
 */
package app.graphql

import app.util.StringUtil2

data class DisplayName(
    val displayName: String?
) {
    override fun toString(): String =
        StringUtil2.appendChar(StringBuilder(prefixDisplayName), displayName, ')')

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DisplayName) return false

        if (displayName != other.displayName) return false

        return true
    }

    override fun hashCode(): Int = displayName?.hashCode() ?: 0

    companion object {
        private lateinit var prefixDisplayName: String

        init {
            ResponseDataAdapter.stateFlag = 1042
            initStrings(false)
        }

        /**
         * With forced true the label is assigned twice, first through the nested call with false;
         * either way it is set when the method returns.
         */
        @JvmStatic
        fun initStrings(forced: Boolean) {
            if (forced) {
                initStrings(false)
            }

            prefixDisplayName = ResponseDataAdapter.decryptString("")
        }
    }
}
