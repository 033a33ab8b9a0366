/*
 * Holds one typename and prints it between a decoded prefix and ')'. Initializing the class also
 * sets ResponseDataAdapter.stateFlag to 0x412 before the strings are decoded.
 */
package app.graphql

data class TypenameOnly(val typename: String) {
    companion object {
        private lateinit var typenameLabel: String
        private lateinit var prefixText: String

        @JvmStatic
        fun initStrings(flag: Boolean) {
            if (flag) initStrings(false)
            prefixText = ResponseDataAdapter.decryptString("")
            typenameLabel = ResponseDataAdapter.decryptString("")
        }

        init {
            ResponseDataAdapter.stateFlag = 0x412
            initStrings(false)
        }
    }

    /**
     * Does not call initStrings itself. It relies on the companion init having already assigned
     * prefixText when the class was initialized.
     */
    override fun toString() = StringBuilder(prefixText)
            .append(typename)
            .append(')')
            .toString()

    /**
     * Equality and hashing both use typename alone, so equal instances always hash alike.
     */
    override fun hashCode(): Int {
        return typename.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypenameOnly) return false

        if (typename != other.typename) return false

        return true
    }

}
