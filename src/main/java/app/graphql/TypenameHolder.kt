/*
 * Wraps a single GraphQL typename. When the class is initialized, its companion sets the shared
 * stateFlag to 0x412 and decodes the toString prefix through ResponseDataAdapter.decryptString.
 */
package app.graphql

data class TypenameHolder(val typename: String) {
    companion object {

        init {
            ResponseDataAdapter.stateFlag = 0x412
            initStrings(false)
        }

        private lateinit var typenameLabel: String
        private lateinit var prefixText: String
        @JvmStatic
        fun initStrings(flag: Boolean) {
            if (flag) initStrings(false)
            typenameLabel = ResponseDataAdapter.decryptString("")
            prefixText = ResponseDataAdapter.decryptString("")
        }
    }

    override fun toString() = StringBuilder(prefixText)
            .append(typename)
            .append(')')
            .toString()
}
