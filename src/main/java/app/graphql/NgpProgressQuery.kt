/*
 * Holds the response data of a query with one nullable NgpProgress field, and defines its own
 * equality, hashing and text. The companion fills toStringPrefix when the class is first loaded,
 * so toString can use it without a separate setup call.
 */
package app.graphql

import app.graphql6.NgpProgress
import com.apollographql.apollo3.api.Query

data class NgpProgressQuery(val progress: NgpProgress?) : Query.Data {
    companion object {
        internal lateinit var toStringPrefix: String

        @JvmField
        var stateCounter = 1845

        /**
         * With z true it first runs itself with false and then sets the prefix again; either way
         * toStringPrefix ends up assigned.
         */
        @JvmStatic
        fun initStrings(z: Boolean) {
            if (z) initStrings(false)
            toStringPrefix = ResponseDataAdapter.decryptString("")
        }

        init {
            initStrings(false)
        }
    }

    /**
     * Equality rests on progress alone, so two instances whose progress is null are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NgpProgressQuery) return false
        if (progress != other.progress) return false
        return true
    }

    /**
     * A null progress hashes to 0, which agrees with equals treating every null-progress instance
     * alike.
     */
    override fun hashCode(): Int {
        return progress?.hashCode() ?: run {
            // State-dependent guard; skipped while the state holds its initial value.
            if (stateCounter <= 1844) {
                while (true) {
                    val nextState = stateCounter + 26
                    if (nextState != 54) {
                        if (nextState != 214) {
                            continue
                        }
                        while (true) {
                            stateCounter = stateCounter % 123 % 2
                        }
                    }
                    while (true) {
                        stateCounter = ((stateCounter shr 51) shr 72) xor 0xe4d
                    }
                }
            }
            0
        }
    }

    override fun toString(): String {
        return "${toStringPrefix}${progress})"
    }
}
