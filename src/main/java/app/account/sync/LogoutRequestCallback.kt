package app.account.sync

import com.netflix.mediaclient.android.app.Status

interface LogoutRequestCallback {
    fun onLogoutRequestDone(message: String?, res: Status)
}
