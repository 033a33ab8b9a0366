package app.account.sync

import com.netflix.mediaclient.android.app.Status

// Answer of an SSO token exchange (TokenRequester): the new token, or the status it failed with.
interface StatusCallback {
    fun onSuccess(ssoToken: String)

    fun onError(status: Status)
}
