/*
 * Wraps one nullable ConnectionRefA as Apollo fragment data. Equality and the hash follow that
 * reference's own, and toString places a prefix loaded at class initialization in front of it.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

class Footer(val result: ConnectionRefA?) : Fragment.Data {

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is Footer) return false
        if (result != o.result) return false
        return true
    }

    /**
     * A null result hashes to 0.
     */
    override fun hashCode(): Int = result?.hashCode() ?: 0

    override fun toString(): String = "$toStringPrefix$result)"

    companion object {
        private lateinit var toStringPrefix: String

        @JvmStatic
        fun initStrings(catcher : Boolean) {
            if (catcher) {
                initStrings(false)
            }
            toStringPrefix = ResponseDataAdapter.decryptString("")
        }

        init {
            ResponseDataAdapter.stateFlag = 1042
            initStrings(false)
        }
    }
}
