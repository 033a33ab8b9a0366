/*
 * Holds two nullable fragment values as one Apollo fragment data object. Equality and hashing use
 * both values, and toString places them between two strings that are filled when the companion is
 * first initialized.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

class FragmentDataPair(
    val first: FragmentFirstValue?,
    val second: FragmentSecondValue?
) : Fragment.Data {
    companion object {

        private lateinit var toStringSeparator: String
        private lateinit var toStringPrefix: String
        /**
         * Class initialization sets the shared ResponseDataAdapter flag and then fills both
         * lateinit strings, so they exist before any toString call.
         */
        init {
            ResponseDataAdapter.stateFlag = 1042
            initStrings(false)
        }
        fun initStrings(recurse: Boolean) {
            if (recurse) {
                initStrings(false)
            } else {
                toStringSeparator = ResponseDataAdapter.decryptString("")
                toStringPrefix = ResponseDataAdapter.decryptString("")
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FragmentDataPair) return false
        if (first != other.first) return false
        if (second != other.second) return false
        return true
    }

    override fun hashCode(): Int {
        // A null value hashes as 0: first null and second hashing to 5 gives 31 * 0 + 5 = 5.
        val result = first?.hashCode() ?: 0
        return 31 * result + (second?.hashCode() ?: 0)
    }

    override fun toString(): String {
        // Template: prefix, first, separator, second, ")"
        val parts = arrayOf(toStringPrefix, first, toStringSeparator, second)
        // joinToString renders a null value as the text null.
        return parts.joinToString("") + ")"
    }

}
