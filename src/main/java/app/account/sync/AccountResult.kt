/*
 * Holds a status code and optional account data as the value that AccountFetcher returns.
 * Equality, hashing and the text form are built from both fields, and the text pieces are set once
 * when the companion object is initialised.
 */
package app.account.sync

import com.netflix.mediaclient.StatusCode
import app.account.AccountData

class AccountResult(
    private val status: StatusCode,
    private val accountData: AccountData?
) {
    fun getAccountData() = accountData
    fun getStatus() = status
    /**
     * Two results are equal when both status and account data are equal, which keeps equals
     * consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountResult) return false
        if (status != other.status) return false
        if (accountData != other.accountData) return false
        return true
    }
    override fun hashCode(): Int {
        var result = status.hashCode()
        // Null data adds 0, so a failed fetch hashes as 31 times the status hash.
        result = 31 * result + (accountData?.hashCode() ?: 0)
        return result
    }
    override fun toString(): String = "$toStringPrefix$status$dataSeparator$accountData)"

    companion object {
        private var toStringPrefix: String = ""
        private var dataSeparator: String = ""
        /**
         * With debug true, the non-debug pass runs first and then the same fields are assigned
         * again, so both flags leave the same values.
         */
        fun initStrings(debug: Boolean) {
            if (debug) {
                initStrings(false)
            }
            toStringPrefix = FetchStatusCoroutine.decodeString("")
            dataSeparator = FetchStatusCoroutine.decodeString("")
        }

        init {
            initStrings(false)
        }
    }
}
