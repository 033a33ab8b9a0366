/*
 * Holds a required primary string and an optional secondary one as Apollo fragment data, with
 * equality over both and a hash that combines them. toString writes a label, primary, a separator
 * label and then secondary. The companion fills the labels through
 * ResponseDataAdapter.decryptString when it is first initialised.
 */
package app.graphql

import app.util.StringUtil2
import com.apollographql.apollo3.api.Fragment

public data class NamedValue(
    @JvmField
    public val primary: String,
    @JvmField
    public val secondary: String?,
) : Fragment.Data {
    public override fun toString(): String =
        StringUtil2.appendChar(StringBuilder(prefix).append(primary).append(separator), secondary, ')')

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NamedValue) return false
        if (primary != other.primary) return false
        if (secondary != other.secondary) return false
        return true
    }

    /**
     * For example, a primary that hashes to 7 with secondary null gives 31 * 7 + 0 = 217.
     */
    public override fun hashCode(): Int {
        var result = primary.hashCode()
        result = 31 * result + (secondary?.hashCode() ?: 0)
        return result
    }

    public companion object {
        private lateinit var prefix: String

        private lateinit var separator: String

        private lateinit var nullMessage: String

        init {
            ResponseDataAdapter.stateFlag = 1042
            initStrings(false)
        }

        /**
         * A true flag assigns every label twice, once in the nested call; the labels end up set
         * either way.
         */
        @JvmStatic
        public fun initStrings(forced: Boolean) {
            if (forced) initStrings(false)

            prefix = ResponseDataAdapter.decryptString("")
            separator = ResponseDataAdapter.decryptString("")
            nullMessage = ResponseDataAdapter.decryptString("")
        }
    }
}
