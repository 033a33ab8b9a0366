/*
 * Holds two nullable strings as Apollo fragment data, with value-based equality and a hash. Its
 * text form uses strings that the companion fills from ResponseDataAdapter.decryptString when the
 * class initializes, which is before any instance exists.
 */
package app.graphql

import app.util.StringUtil2
import com.apollographql.apollo3.api.Fragment

class BasicImage(val first: String?, val second: String?): Fragment.Data {
    override fun toString() = StringUtil2.appendChar(StringBuilder(toStringStart).append(first).append(toStringSep), second, ')')

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BasicImage) return false
        if (first != other.first) return false
        if (second != other.second) return false
        return true
    }

    /**
     * A null field counts as 0. For first "a" and second null, the hash is 31 * 97 + 0 = 3007.
     */
    override fun hashCode(): Int = 31 * (first?.hashCode() ?: 0) + (second?.hashCode() ?: 0)

    companion object {
        private lateinit var toStringStart : String
        private lateinit var toStringSep : String

        @JvmStatic
        fun initStrings(catcher : Boolean) {
            if (catcher) {
                initStrings(false)
            }
            toStringStart = ResponseDataAdapter.decryptString("")
            toStringSep = ResponseDataAdapter.decryptString("")
        }

        init {
            ResponseDataAdapter.stateFlag = 1042
            initStrings(false)
        }
    }
}
