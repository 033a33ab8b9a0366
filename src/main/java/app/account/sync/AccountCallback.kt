package app.account.sync

import com.netflix.mediaclient.android.app.Status

// Answer of an SSO token fetch (AccountSyncer): the token, or the status it failed with.
interface AccountCallback {
    fun onSuccess(ssoToken: String)

    fun onError(status: Status)
}
