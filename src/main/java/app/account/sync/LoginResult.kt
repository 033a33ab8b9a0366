/*
 * Pairs the account data from a sign-in attempt with its status. SignInController returns one from
 * every path, with null account data on failure. Equality, hashing and the text form all use both
 * fields, and the text form's fixed pieces come from strings decoded when the companion
 * initializes.
 */
package app.account.sync

import com.netflix.mediaclient.android.app.Status
import app.account.AccountData

class LoginResult(accountData: AccountData?, status: Status) {

    companion object {
        private lateinit var nullStatusMessage: String
        private lateinit var toStringSeparator: String
        private lateinit var toStringPrefix: String

        /**
         * With force set, the assignments run twice through a nested call, and the outcome does
         * not change.
         */
        @JvmStatic
        fun initStrings(force: Boolean) {
            if (force) {
                initStrings(false)
            }
            nullStatusMessage = FetchStatusCoroutine.decodeString("")
            toStringSeparator = FetchStatusCoroutine.decodeString("")
            toStringPrefix = FetchStatusCoroutine.decodeString("")
        }

        init {
            initStrings(false)
        }
    }

    val accountData: AccountData? = accountData

    val status: Status = status

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is LoginResult -> return false
        }

        val that = other
        when {
            // Fields compare with ==, so two results with null accountData and equal statuses are
            // equal.
            accountData != that.accountData -> return false
            status != that.status -> return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Null account data hashes as 0; for example, null data with a status hashing to 7 gives
        // 31 * 0 + 7 = 7.
        val temp = accountData?.hashCode() ?: 0
        val result = 31 * temp
        return result + status.hashCode()
    }

    override fun toString(): String {
        // Builds prefix, accountData, separator, status and a closing ')', with null account data
        // printed as "null".
        return StringBuilder(toStringPrefix)
            .append(accountData)
            .append(toStringSeparator)
            .append(status)
            .append(')')
            .toString()
    }
}
